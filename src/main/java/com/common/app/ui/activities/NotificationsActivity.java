/*
 * Shows the user's notifications in a one-column list fed by NotificationViewModel, which is
 * obtained through ViewModelProvider for this activity. onCreate first subscribes to the view
 * model's notifications with this activity as lifecycle owner, then asks it to load and shows the
 * loading view. Each emitted list hides that view, installs a new adapter over the list and shows
 * or hides the empty placeholder.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.ActivityNotificationsBinding;
import com.common.app.ui.ViewBindingFactory;
import com.common.app.ui.adapters.NotificationAdapter;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ViewUtil;
import com.common.app.viewmodel.NotificationViewModel;
import com.priletor.common.utils.ObjectUtil;

public class NotificationsActivity extends BaseActivity {
    private ActivityNotificationsBinding mViewBinding;
    private NotificationViewModel mNotificationViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = ViewBindingFactory.getActivityNotificationsBinding(this);

        ViewUtil.initRecyclerView(mViewBinding.recyclerView, new GridLayoutManager(mContext, 1));

        mNotificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        mNotificationViewModel.getNotifications()
                .observe(this, notificationItems -> {
                    hideLoadingView();
                    // Each emission replaces the whole adapter instead of updating the old one, so
                    // the list shows the latest emitted items.
                    mViewBinding.recyclerView.setAdapter(new NotificationAdapter(this, notificationItems));

                    // A null or empty list shows the no-notification placeholder, and a later
                    // emission with items hides it again.
                    if (ObjectUtil.isEmpty(notificationItems)) {
                        EmptyViewHolderUtil.showEmptyHolderView(
                                this, mViewBinding.emptyPlaceholder.getRoot(),
                                EmptyViewHolderUtil.EmptyViewType.NO_NOTIFICATION);
                    } else {
                        mViewBinding.emptyPlaceholder.getRoot().setVisibility(View.GONE);
                    }
                });

        // Loading starts only after the observer is registered, so its result reaches the observer
        // above.
        mNotificationViewModel.load(this);
        showLoadingView();
        // Logs one notification-screen view for each onCreate.
        AnalyticsHelper.logViewNotification(this);
    }
}
