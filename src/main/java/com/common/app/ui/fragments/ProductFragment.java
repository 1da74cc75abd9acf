/*
 * Shows one product's detail screen, looked up by the id passed in the arguments, with the shop's
 * product cache, then search results, then the wish list as fallbacks. onCreateView sizes the
 * image carousel, wires the add-to-cart, wish and share buttons, and embeds child fragments for
 * rating, options and description. The option fragment reports each variant choice through
 * ProductVariantChangeImpl, which updates the shared selectedVariant, price, carousel page and
 * cart button. Related products load asynchronously into a horizontal list. A wholesale
 * price-refresh receiver is registered at the end of onCreateView and removed in onDestroyView.
 */
package com.common.app.ui.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.Integrations.WishIntegration;
import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.OnQueryProductsListener;
import com.common.app.model.CurrentUser;
import com.common.app.model.ProductModel;
import com.common.app.ui.activities.ProductDetailsActivity;
import com.common.app.ui.adapters.AdapterUtil;
import com.common.app.ui.adapters.RelatedProductsItemAdapter;
import com.common.app.ui.listeners.SlideImageClickListenerImpl;
import com.common.app.ui.listeners.SlideImageListenerImpl;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.NotificationCenter;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.common.app.views.HorizontalSpacingItemDecoration;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.common.utils.ScreenUtil;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.shopify.graphql.support.ID;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;

/**
 * The click handlers, the variant listener and the price receiver share state through these
 * fields, chiefly product and selectedVariant, so the order in which onCreateView assigns them
 * matters.
 */
public class ProductFragment extends AbsFragment {
    /**
     * Stays empty when no arguments are supplied; onCreateView treats an empty id as an error and
     * finishes the host activity.
     */
    private String productId = "";

    private NestedScrollView mScrollView;
    private View mProductOptionView;

    private CarouselView mImageSlider;
    private TextView mProductTitleView;
    private TextView mNewPrice;
    private CardView mAddToCartContainerView;
    private TextView mAddToCartTextView;
    private TextView mSoldOutView;
    private AppCompatImageButton mShareButton;
    private ShineButton mWishButton;

    private LinearLayout mWishShareContainerView;

    private ProductModel product;
    /**
     * Null until the option fragment reports a variant; a null value makes the cart button scroll
     * to and blink the option area instead of adding anything.
     */
    private ProductModel.ProductVariantModel selectedVariant;
    private ProductVariantChangeImpl mProductVariantChangeImpl;
    /**
     * Non-null only while registered, which happens only for wholesale shops; onDestroyView
     * unregisters it and clears it.
     */
    private BroadcastReceiver priceRefreshHandler;

    public TextView relatedProductsTitle;
    public RecyclerView relatedProductsCollectionView;
    public RelatedProductsItemAdapter relatedProductAdapter;
    /**
     * The adapter is built over this same list, so it is cleared and refilled in place rather than
     * replaced, letting notifyDataSetChanged see the new items.
     */
    public ArrayList<ProductModel> relatedProducts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.productId = getArguments().getString("productId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);

        mScrollView = view.findViewById(R.id.product_scrollview);
        mProductOptionView = view.findViewById(R.id.product_option_holder);

        mImageSlider = view.findViewById(R.id.productImageSlider);
        mProductTitleView = view
                .findViewById(R.id.item_title);
        mNewPrice = view.findViewById(R.id.product_item_new_price);
        mAddToCartContainerView = view.findViewById(R.id.floatingCartBtn);
        mAddToCartContainerView.setCardBackgroundColor(CommonUtils.getButtonColor());
        mAddToCartTextView = view.findViewById(R.id.product_add_card_textview);

        mSoldOutView = view.findViewById(R.id.product_fragment_item_sold_out_label);
        mShareButton = view.findViewById(R.id.product_share_button);
        mWishButton = view.findViewById(R.id.product_wish_button);
        if (mWishButton != null)
            mWishButton.init(getActivity());
        mWishShareContainerView = view.findViewById(R.id.wishShareArea);

        this.relatedProductsTitle = view.findViewById(R.id.product_fragment_related_products_title);
        this.relatedProductsCollectionView = view.findViewById(R.id.product_fragment_related_products);

        // The carousel height follows the screen width times a ratio; for example, width 1080 px
        // and ratio 1.25 give a height of 1350 px.
        Point size = new Point();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(size);
        float width = Math.round(1.0f * size.x);
        float ratio = AdapterUtil.getProductImageViewRatioOnProductFragment(mContext, mIntegrationManager.isSupportPortrait());
        mImageSlider.getLayoutParams().height = (int) (width * ratio);

        // With no id the fragment warns, finishes the activity and returns the bare view, so none
        // of the listeners below are attached.
        if (ObjectUtil.isEmpty(productId)) {
            ToastFactory.warn(mContext, R.string.error_default);
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            return view;
        }
        mProductVariantChangeImpl = new ProductVariantChangeImpl();
        // The main product cache is tried first; search results are the fallback for products
        // reached from a search.
        product = DataManager.getInstance().getProductByID(productId);
        if (product == null) {
            product = DataManagerHelper.getInstance().getSearchedProductById(productId);
        }

        // A product missing from both sources counts as deleted: cart and share are disabled and
        // the button reads "deleted". A copy kept in the wish list can still fill in the title and
        // images; without one, the view returns with only that disabled state.
        if (product == null) {
            ToastFactory.warn(mContext, R.string.msg_product_deleted);
            mAddToCartContainerView.setEnabled(false);
            mAddToCartTextView.setText(getString(R.string.lbl_deleted).toUpperCase());
            mShareButton.setEnabled(false);
            product = WishIntegration.getInstance().getWishItemFromProductId(productId);
            if (product == null) {
                return view;
            }
        }
        setupRelatedProductIfNecessary();

        AnalyticsHelper.logViewModelEvent(mContext, this.product);

        // The carousel always gets at least one page: 0 images give 1 page, 3 images give 3.
        int numrOfImageSlides = this.product.getImages().length == 0 ? 1 : this.product.getImages().length;
        mImageSlider.stopCarousel();
        mImageSlider.setPageCount(numrOfImageSlides);
        mImageSlider.setImageClickListener(new SlideImageClickListenerImpl(mContext, product));
        mImageSlider.setImageListener(new SlideImageListenerImpl(mContext, product.getImages()));
        // For wholesale shops that require an account, an unauthenticated user is sent to login
        // first. The button is made unclickable while the click is handled and re-enabled on every
        // path, including the cart-full early return.
        mAddToCartContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DataManagerHelper dataManager = DataManagerHelper.getInstance();
                if (mIntegrationManager.isSupportWholesale() && dataManager.isAccountRequired()) {
                    if (!CurrentUser.getInstance().isAuthenticated()) {
                        NotificationCenter.postNeedLoginNotification(mContext);
                        return;
                    }
                }

                v.setFocusable(false);
                v.setClickable(false);
                // There are three cases. An available variant adds one unit. No selection points
                // the user at the options. A selected but unavailable variant shows a sold-out
                // warning.
                if (selectedVariant != null && selectedVariant.isAvailableForSale()) {
                    if (!dataManager.canOrderAtOnceWithMaxItemCheck(selectedVariant)) {
                        v.setFocusable(true);
                        v.setClickable(true);
                        DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
                        return;
                    }

                    dataManager.addToCart(selectedVariant);
                    ToastFactory.show(mContext, R.string.msg_added);
                    // The quantity 1 matches the single unit that addToCart adds here.
                    AnalyticsHelper.logAddItemToCartEvent(mContext, product, selectedVariant, 1);
                    if (mContext instanceof ProductDetailsActivity) {
                        ((ProductDetailsActivity) mContext).updateCartMenuItem();
                    }
                } else if (selectedVariant == null) {
                    scrollNBlinkOptionArea();
                    ToastFactory.warn(mContext, "Please select option first");
                } else {
                    ToastFactory.warn(mContext, R.string.lbl_soldout);
                }
                v.setFocusable(true);
                v.setClickable(true);
            }
        });

        // The sold-out label reflects the product as a whole, not the currently selected variant.
        if (CommonUtils.isSoldOut(this.product)) {
            mSoldOutView.setVisibility(View.VISIBLE);
        } else {
            mSoldOutView.setVisibility(View.GONE);
        }
        mProductTitleView.setText(this.product.getTitle());
        // The wish state is read once here; afterwards only the button's own clicks change it.
        if (mIntegrationManager.isSupportWishList()) {
            setWishStatus(WishIntegration.getInstance().isWished(product));
            mWishShareContainerView.setVisibility(View.VISIBLE);
        } else {
            mWishShareContainerView.setVisibility(View.GONE);
        }
        // The boolean returned by wishOrRemove becomes the button's checked state.
        mWishButton.setOnClickListener(v -> setWishStatus(WishIntegration.getInstance().wishOrRemove(product)));
        // The shared text is the title, plus a space and the online store URL when one exists; the
        // chooser is titled with the product title.
        mShareButton.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = product.getTitle();
            if (ObjectUtil.isNotEmpty(product.getOnlineStoreUrl())) {
                shareBody = product.getTitle() + " " + product.getOnlineStoreUrl();
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, product.getTitle()));
        });

        // The rating child is added only when a review app is connected, otherwise its holder is
        // hidden. The option child receives mProductVariantChangeImpl, which is how variant
        // choices reach this fragment. commitAllowingStateLoss lets the commit go through even
        // after state has been saved. Any exception is logged and view setup continues.
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (mIntegrationManager.isReviewAppConnected()) {
                transaction.replace(R.id.product_rating_holder, ProductRatingFragment.newInstance(this.productId), "rating");
            } else {
                view.findViewById(R.id.product_rating_holder).setVisibility(View.GONE);
            }
            transaction.replace(R.id.product_option_holder, ProductOptionFragment.newInstance(this.productId, mProductVariantChangeImpl), "option");
            transaction.replace(R.id.product_description_holder, ProductDescriptionFragment.newInstance(this.productId), "description");
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            NLogger.e(ex);
        }
        addWholeSaleObserverIfNecessaryOnStart();
        return view;
    }

    /**
     * Returns the listener created in onCreateView; it is null if that method returned early on a
     * missing id.
     */
    public ProductVariantChangeImpl getProductVariantChangeImpl() {
        return mProductVariantChangeImpl;
    }

    /**
     * A null variant has two meanings. With no addable variant at all, the selection is cleared
     * and the button stays enabled, so a click leads to the option prompt. Otherwise the button is
     * disabled and grey, and the previous selectedVariant is left unchanged.
     */
    class ProductVariantChangeImpl implements ProductOptionFragment.OnProductVariantChangedListener {
        @Override
        public void onProductVariantChangedNotifiedToProdutFragment(ProductModel.ProductVariantModel productVariant, boolean hasAnyAddableVariant) {
            NLogger.d("[OPTION >>>>> productfragment를 갱신합니다....<<<<");
            if (productVariant == null) {
                if (!hasAnyAddableVariant) {
                    selectedVariant = null;
                    mAddToCartContainerView.setEnabled(true);
                    mAddToCartContainerView.setCardBackgroundColor(DataManagerHelper.getInstance().getButtonAppColor());
                    mAddToCartTextView.setText(R.string.lbl_add_to_cart);
                } else {
                    mAddToCartContainerView.setEnabled(false);
                    mAddToCartContainerView.setCardBackgroundColor(Color.GRAY);
                    mAddToCartTextView.setText(R.string.lbl_item_unavailable);
                }
                return;
            }
            // selectedVariant is assigned before refreshPrice, so later price broadcasts refresh
            // the same variant shown here.
            selectedVariant = productVariant;
            refreshPrice(selectedVariant);
            showOptionImage(selectedVariant);
            if (selectedVariant.isAvailableForSale()) {
                mAddToCartContainerView.setEnabled(true);
                mAddToCartContainerView.setCardBackgroundColor(DataManagerHelper.getInstance().getButtonAppColor());
                displayProperAddToCartTitle(selectedVariant);
            } else {
                mAddToCartContainerView.setEnabled(false);
                mAddToCartContainerView.setCardBackgroundColor(Color.GRAY);
                mAddToCartTextView.setText(R.string.sold_out);
            }
        }
    }

    /**
     * getY is measured within the parent, so subtracting 80 dp leaves some room above the option
     * area after the scroll.
     */
    private void scrollNBlinkOptionArea() {
        mScrollView.scrollTo(0, (int) mProductOptionView.getY() - ScreenUtil.convertDpToPx(mContext, 80));
        final int blinkColor = getResources().getColor(R.color.colorDivider);

        // Going blink, white, white, blink holds white in the middle of the 2000 ms run. REVERSE
        // with one repeat plays it forward then backward, about 4 s in total, ending on the blink
        // colour. ArgbEvaluator blends the colour channels instead of the packed int values.
        ObjectAnimator backgroundColorAnimator = ObjectAnimator
                .ofInt(mProductOptionView, "backgroundColor", blinkColor, Color.WHITE, Color.WHITE, blinkColor);
        backgroundColorAnimator.setDuration(2000);
        backgroundColorAnimator.setEvaluator(new ArgbEvaluator());
        backgroundColorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        backgroundColorAnimator.setRepeatCount(1);
        backgroundColorAnimator.start();
    }

    public void setWishStatus(boolean isWished) {
        mWishButton.setChecked(isWished);
    }

    public void refreshPrice(ProductModel.ProductVariantModel variant) {
        ViewUtil.setPriceView(variant, mNewPrice);
    }

    /**
     * Selects the first carousel page whose image string equals the variant's image; for images
     * [a, b, c] and variant image b, that is page 1. If the variant image or the product images
     * are empty, or nothing matches, page 0 is shown.
     */
    public void showOptionImage(ProductModel.ProductVariantModel variant) {
        String variantImage = variant.getImage();
        final String[] productImages = product.getImages();
        if (ObjectUtil.isAnyEmpty(variantImage, productImages)) {
            mImageSlider.setCurrentItem(0);
            return;
        }

        for (int i = 0; i < productImages.length; i++) {
            String productImage = productImages[i];
            if (variantImage.equals(productImage)) {
                mImageSlider.setCurrentItem(i);
                return;
            }
        }
        mImageSlider.setCurrentItem(0);
    }

    /**
     * When related products are unsupported or there is no product, the section is hidden and
     * nothing is fetched. Otherwise a horizontal spaced list is bound to relatedProducts before
     * the fetch, so results can be added to it directly.
     */
    public void setupRelatedProductIfNecessary() {
        if (this.mIntegrationManager.isSupportRelatedProducts() && !ObjectUtil.isEmpty(this.product)) {
            this.relatedProductsTitle.setVisibility(View.VISIBLE);
            this.relatedProductsCollectionView.setVisibility(View.VISIBLE);
        } else {
            this.relatedProductsTitle.setVisibility(View.GONE);
            this.relatedProductsCollectionView.setVisibility(View.GONE);
            return;
        }

        ViewUtil.initRecyclerView(this.relatedProductsCollectionView,
                new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false),
                null,
                new HorizontalSpacingItemDecoration(mContext, R.dimen.grid_item_divider_space));
        this.relatedProductsCollectionView.setHasFixedSize(true);
        this.relatedProductAdapter = new RelatedProductsItemAdapter(this.mContext, this.relatedProducts);
        this.relatedProductsCollectionView.setAdapter(this.relatedProductAdapter);

        this.loadRecommendedProducts(this.product.getID());
    }

    /**
     * The list is cleared before fetching so a reload does not append to old results. The callback
     * is posted to the UI thread and dropped once the fragment has no activity. An empty result
     * or a failed fetch hides the whole section.
     */
    public void loadRecommendedProducts(ID productId) {
        this.relatedProducts.clear();
        DataManager.getInstance().fetchProductRecommendation(productId, new OnQueryProductsListener() {
            @Override
            public void onResponse(int responseCode, ArrayList<ProductModel> products) {
                Activity activity = ProductFragment.this.getActivity();
                if (ObjectUtil.isNull(activity)) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (ObjectUtil.isEmpty(products)) {
                        relatedProductsCollectionView.setVisibility(View.GONE);
                        relatedProductsTitle.setVisibility(View.GONE);
                        return;
                    } else {
                        relatedProductsCollectionView.setVisibility(View.VISIBLE);
                        relatedProductsTitle.setVisibility(View.VISIBLE);

                        relatedProducts.addAll(products);
                        relatedProductAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // A failed fetch hides the section, as an empty result does.
                onResponse(0, null);
            }
        });
    }

    /**
     * Each price-refresh broadcast re-renders the price of whichever variant is selected at that
     * moment.
     */
    private void addWholeSaleObserverIfNecessaryOnStart() {
        if (!mIntegrationManager.isSupportWholesale()) {
            return;
        }
        priceRefreshHandler = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshPrice(selectedVariant);
            }
        };
        NotificationCenter.addPriceRefresher(mContext, priceRefreshHandler);
    }

    /**
     * The receiver registered with the view is released with it, so it holds no destroyed view
     * and one more is not added on each view creation.
     */
    @Override
    public void onDestroyView() {
        // Clearing the field means a later call finds nothing to unregister.
        if (priceRefreshHandler != null) {
            NotificationCenter.removePriceRefresherObserver(mContext, priceRefreshHandler);
            priceRefreshHandler = null;
        }
        super.onDestroyView();
    }

    /**
     * This is called only for variants that are available for sale, so a variant that is not in
     * stock here is one that can still be ordered.
     */
    private void displayProperAddToCartTitle(ProductModel.ProductVariantModel variant) {
        // Only shows preorder for variant not in stock
	    if (mIntegrationManager.shouldShowPreorderCase() && variant.isCurrentlyNotInStock()) {
		    mAddToCartTextView.setText(R.string.lbl_pre_order);
	    } else {
		    mAddToCartTextView.setText(R.string.lbl_add_to_cart);
	    }
    }
}
