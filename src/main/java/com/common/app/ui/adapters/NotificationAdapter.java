/*
 * Shows notifications with a title, a message, a relative age such as "3 hours ago" and an
 * optional rounded image. A tap always logs an analytics event and then, only if the notification
 * has an image, opens the target collection or product. getDay turns the notification time,
 * converted to milliseconds, into an English age string by comparing it with the current clock.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.NotificationItemBinding;
import com.common.app.repository.model.Notification;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ItemViewHolder> {
    /**
     * Durations in milliseconds: MINUTE is 60,000, HOUR 3,600,000 and DAY 86,400,000.
     */
    static final long DAY = 60000l * 60 * 24;
    static final long HOUR = 60000l * 60;
    static final long MINUTE = 60000l;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<Notification> mNotifications;

    public NotificationAdapter(Context context, List<Notification> notifications) {
        mContext = context;
        mNotifications = notifications;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the RecyclerView's layout params
        // without adding it.
        NotificationItemBinding binding =  NotificationItemBinding.inflate(mLayoutInflater, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final Notification item = mNotifications.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return ObjectUtil.isEmpty(mNotifications) ?  0 : mNotifications.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private NotificationItemBinding mViewBinding;
        private Context mContext;

        public ItemViewHolder(NotificationItemBinding itemBinding) {
            super(itemBinding.getRoot());
            mViewBinding = itemBinding;
            mContext = itemBinding.getRoot().getContext();
        }

        public void bind(Notification item) {
            final String image = item.getImageUrl();

            mViewBinding.title.setText(item.title);
            mViewBinding.message.setText(item.message);
            // getSeconds() gives seconds, so the value is multiplied by 1000 to match
            // System.currentTimeMillis() in getDay.
            mViewBinding.dayView.setText(getDay(item.time.getSeconds() * 1000L));

            // Without an image, any pending load is cleared and the view hidden, so a recycled row
            // cannot show the previous notification's picture.
            if(ObjectUtil.isNotEmpty(image)) {
                int cornerRadius = itemView.getContext().getResources().getInteger(R.integer.item_corner_radius);

                GlideUtil.loadRoundedShape(mContext,
                        image,
                        mViewBinding.productIv,
                        cornerRadius);

                mViewBinding.productIv.setVisibility(View.VISIBLE);
            }  else {

                GlideUtil.clear(itemView.getContext(), mViewBinding.productIv);
                mViewBinding.productIv.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(view -> {

                AnalyticsHelper.logClickNotification(
                        mContext,
                        item.title,
                        item.type,
                        item.target_id,
                        item.target_type);

                // Navigation happens only when an image URL exists; target types other than
                // collection or product (compared case-insensitively) do nothing after logging.
                if(ObjectUtil.isEmpty(image)) {
                    return;
                }
                if("collection".equalsIgnoreCase(item.target_type)) {
                    OpenViewHelper.openCollection(mContext, item.target_id, false, false);
                }else if("product".equalsIgnoreCase(item.target_type)) {
                    OpenViewHelper.openProduct(mContext, item.target_id);
                }
            });
        }

        /**
         * gap is now minus the given time in milliseconds. Over a day gives whole days, over an
         * hour whole hours, otherwise whole minutes floored at one. Because the tests are strict,
         * a gap of exactly 86,400,000 is not over a day and yields "24 hours ago", while
         * 90,000,000 yields "1 day ago".
         */
        private String getDay(long time) {
            long lTime = System.currentTimeMillis();

            long gap = lTime - time;

            if(gap> DAY) {
                long toDays = gap / DAY;

                if(toDays == 1) {
                    return toDays + " day ago";
                }
                return toDays + " days ago";
            }

            if(gap> HOUR) {

                long toHours = gap / HOUR;

                if(toHours == 1) {
                    return toHours + " hour ago";
                }
                return toHours + " hours ago";
            }

            long toMinute = gap/ MINUTE;

            if(toMinute == 0) {
                // 최저 1분전으로
                toMinute = 1;

            }

            if(toMinute == 1) {
                return toMinute + " minute ago";
            }
            return toMinute + " minutes ago";
        }
    }
}
