/*
 * Inflates the view binding for one of four screens from the given activity's layout inflater,
 * makes its root that activity's content view, sets up the toolbar, and returns the binding so
 * callers can reach child views. The search screen registers its toolbar as the support action bar
 * and then applies the activity's action bar colour. The other three pass their included toolbar's
 * root and a title to the activity's custom up action bar.
 */
package com.common.app.ui;

import com.common.app.R;
import com.common.app.databinding.ActivityNotificationsBinding;
import com.common.app.databinding.ActivityOrderHistoryBinding;
import com.common.app.databinding.ActivityProductReviewBinding;
import com.common.app.databinding.ActivitySearchBinding;
import com.common.app.ui.activities.BaseActivity;

public class ViewBindingFactory {

    public static ActivitySearchBinding getActivitySearchBinding(BaseActivity baseActivity) {
        ActivitySearchBinding activitySearchBinding = ActivitySearchBinding.inflate(baseActivity.getLayoutInflater());
        baseActivity.setContentView(activitySearchBinding.getRoot());
        baseActivity.setSupportActionBar(activitySearchBinding.toolbar);
        baseActivity.setActionbarColor();
        return activitySearchBinding;
    }

    public static ActivityProductReviewBinding getActivityProductReviewBinding(BaseActivity baseActivity) {
        ActivityProductReviewBinding binding = ActivityProductReviewBinding.inflate(baseActivity.getLayoutInflater());
        baseActivity.setContentView(binding.getRoot());
        baseActivity.setCustomUpActionBar(binding.toolbar.getRoot(), baseActivity.getString(R.string.lbl_reviews));
        return binding;
    }

    public static ActivityNotificationsBinding getActivityNotificationsBinding(BaseActivity baseActivity) {
        ActivityNotificationsBinding binding = ActivityNotificationsBinding.inflate(baseActivity.getLayoutInflater());
        baseActivity.setContentView(binding.getRoot());
        baseActivity.setCustomUpActionBar(binding.toolbar.getRoot(),
                baseActivity.getString(R.string.lbl_notifications).toUpperCase());
        return binding;
    }

    public static ActivityOrderHistoryBinding getActivityOrderHistoryBinding(BaseActivity baseActivity) {
        ActivityOrderHistoryBinding binding = ActivityOrderHistoryBinding.inflate(baseActivity.getLayoutInflater());
        baseActivity.setContentView(binding.getRoot());
        // The order history title comes from the activity's getTitle, given a key and the catalog
        // string resource.
        baseActivity.setCustomUpActionBar(binding.toolbar.getRoot(), baseActivity.getTitle("title", R.string.catalog));
        return binding;

    }
}
