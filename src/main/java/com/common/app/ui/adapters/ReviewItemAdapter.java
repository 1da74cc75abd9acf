/*
 * Lists product reviews and asks for more when the user reaches the end. onBindViewHolder fills a
 * row from a CReview, and when the bound row is the last one it calls the optional
 * OnLoadMoreListener. The caller is expected to append to the same list it passed in, which the
 * adapter keeps as its data.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.priletor.common.rating.RatingStarView;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.models.CReview;

import java.util.List;

public class ReviewItemAdapter extends RecyclerView.Adapter<ReviewItemAdapter.ItemViewHolder> {
    private Context mContext;
    private List<CReview> mReviews;
    private OnLoadMoreListener mOnLoadMoreListener;

    public ReviewItemAdapter(Context context, List<CReview> reviews, OnLoadMoreListener onLoadMoreListener) {
        mContext = context;
        mReviews = reviews;
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.review_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(mReviews.get(position));
        // This fires each time the last row is bound, rebinds included, so the listener must
        // tolerate repeated calls while a load is running.
        if (position == getItemCount() - 1 && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        // When ObjectUtil.isEmpty reports the list empty, the count is zero and onBindViewHolder
        // is never called.
        return ObjectUtil.isEmpty(mReviews) ? 0 : mReviews.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        protected RatingStarView mRatingStarView;
        protected TextView mRatingTextView;
        protected TextView mRatingDateView;
        protected TextView mRatingTitleView;
        protected TextView mRatingContentView;
        protected TextView mRatingAuthorView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRatingStarView = (RatingStarView) itemView.findViewById(R.id.review_item_rating_star_view);
            mRatingTextView = itemView.findViewById(R.id.review_item_rating_text);
            mRatingDateView = itemView.findViewById(R.id.review_item_date_text);
            mRatingTitleView = itemView.findViewById(R.id.review_item_title);
            mRatingContentView = itemView.findViewById(R.id.review_item_content);
            mRatingAuthorView = itemView.findViewById(R.id.review_item_author);

        }

        public void bind(CReview review) {
            // The same rating value fills the star widget and, converted with String.valueOf, the
            // text beside it.
            mRatingStarView.setRating(review.getRating());
            mRatingTextView.setText(String.valueOf(review.getRating()));
            mRatingDateView.setText(review.getDate());
            mRatingTitleView.setText(review.getTitle());
            mRatingContentView.setText(review.getMessage());
            mRatingAuthorView.setText(review.getAuthor());

        }

    }

    /**
     * The listener is implemented by the owner of the review list and is called from
     * onBindViewHolder, on the thread that binds rows.
     */
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
