/*
 * Shows a product's star rating card, but only when a review app is connected. The card starts
 * disabled with zero placeholders. onViewCreated sets up ReviewAppManager with the connected app's
 * details and requests a summary using the view's lifecycle owner. When the summary arrives, the
 * listener stores it and updateRatingView fills in the stars and text and enables the card.
 * Tapping the card then opens ProductReviewActivity with the stored rating and count.
 */
package com.common.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.repository.model.ConnectedReviewApp;
import com.common.app.ui.activities.ProductReviewActivity;
import com.priletor.common.rating.RatingStarView;
import com.priletor.common.utils.NLogger;
import com.priletor.extensions.ExtensionException;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.listeners.OnReviewSummaryListener;
import com.priletor.extensions.review.models.CReviewSummary;

public class ProductRatingFragment extends AbsFragment {

    private String mProductId;
    private CardView mRatingContainerView;
    private RatingStarView mRatingStarView;
    private TextView mRatingTextView;
    /**
     * Null until the first summary arrives; the click handler returns early while it is null.
     */
    private CReviewSummary mRatingSummary;


    public static Fragment newInstance(String productId) {
        Fragment fragment = new ProductRatingFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProductId = getArguments().getString("productId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRatingContainerView = view.findViewById(R.id.fragment_product_rating_container);
        mRatingStarView = view.findViewById(R.id.fragment_product_rating_view);
        mRatingTextView = view.findViewById(R.id.fragment_product_rating_text);
        SettingIntegrationManager manager = SettingIntegrationManager.newInstance();
        if (!manager.isReviewAppConnected()) {
            mRatingContainerView.setVisibility(View.GONE);
        } else {
            mRatingContainerView.setVisibility(View.VISIBLE);
            // Placeholders shown until a summary arrives; the card is disabled until then, so taps
            // are not handled.
            mRatingStarView.setRating(0);
            mRatingTextView.setText("0.0 (0)");
            mRatingContainerView.setEnabled(false);
            mRatingContainerView.setOnClickListener(v -> {
               if (mRatingSummary == null) return;
               float rating = mRatingSummary.getRating();
               int count = mRatingSummary.getCount();
               startActivity(ProductReviewActivity.newIntent(mContext, mProductId, rating, count));
            });
            // The review lookup takes a product id converted by DataManager from mProductId.
            String shopifyProductId = DataManager.getShopifyProductIdByGraphId(mProductId);
            NLogger.i("shopify product id: "+shopifyProductId);
            ConnectedReviewApp reviewApp = manager.getConnectedReviewApp();
            ReviewAppManager appManager = ReviewAppManager.getInstance();
            // If initialize or the request throws ExtensionException, the error is only logged and
            // the card keeps its disabled placeholder.
            try {
                appManager.initialize(mContext, reviewApp.getName(), reviewApp.getApiKey(), reviewApp.getShopUrl(), reviewApp.getShopHash());
                appManager.getReviewSummary(getViewLifecycleOwner(), shopifyProductId, new OnReviewSummaryListenerImpl() );
            } catch (ExtensionException e) {
                NLogger.e(e);
            }
        }

    }

    private void updateRatingView() {
        // The card is enabled before the null check, so a null summary still enables it, while
        // taps then do nothing.
        mRatingContainerView.setEnabled(true);
        if (mRatingSummary == null) return;
        mRatingStarView.setRating(mRatingSummary.getRating());
        // Formatted rating followed by the count in brackets, e.g. "4.5 (12)" when the formatted
        // rating is "4.5" and the count is 12.
        String text = mRatingSummary.getFormattedRating() + " (" + mRatingSummary.getCount() + ")";
        mRatingTextView.setText(text);
    }


    class OnReviewSummaryListenerImpl implements OnReviewSummaryListener {
        @Override
        public void onReviewSummaryReceived(CReviewSummary summary) {
            // The summary is stored before redrawing, because both the view and the click handler
            // read this field.
            mRatingSummary = summary;
            updateRatingView();
        }
    }
}
