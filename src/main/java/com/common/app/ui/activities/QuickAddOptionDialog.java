/*
 * Shows a bottom sheet where the user picks options for one product and adds the matching variant
 * to the cart. onAttach reads the product id and keeps the host activity and listener.
 * onCreateView looks the product up in three stores and embeds a ProductOptionFragment. That
 * fragment reports each variant change through ProductVariantChangeImpl, which stores
 * selectedVariant and updates the price, image and add-to-cart button. The add and close buttons
 * pass the result to the host listener and then dismiss, so the callback must set selectedVariant
 * before the add click can succeed.
 */
package com.common.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.common.app.Integrations.WishIntegration;
import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.ui.fragments.ProductOptionFragment;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.HashMap;

public class QuickAddOptionDialog extends BottomSheetDialogFragment {

    private ProductModel product;
    /**
     * Empty by default; onAttach replaces it with the "productId" argument before onCreateView
     * checks its length.
     */
    private String productId = "";
    private AppCompatImageButton closeButton;
    private AppCompatImageView imageView;
    private LinearLayout containerList;
    private AppCompatTextView productTitle;
    private TextView mPriceView;
    private CardView mAddToCardView;
    private TextView mAddToCardViewTextView;
    private Activity mContext = null;
    private QuickAddOptionDialogListener mListener;
    /**
     * Written only by the variant-change callback and read by the add-to-cart click; null means no
     * complete, usable selection yet.
     */
    private ProductModel.ProductVariantModel selectedVariant;
    private ArrayList<String> allOptionKeys = new ArrayList<>();
    private HashMap<String, String> selectedOptions;
    private ID variantModelID;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        productId = getArguments().getString("productId");
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
        // Stays null unless the host implements the interface; both button handlers call it.
        if (context instanceof QuickAddOptionDialogListener) {
            mListener = (QuickAddOptionDialogListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it has to be in place before the dialog is created.
        super.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_add_option_layout, container, false);
        closeButton = view.findViewById(R.id.quickAddCloseButtonOnDialog);
        imageView = view.findViewById(R.id.quickAddImageView);
        containerList = view.findViewById(R.id.quickAddOptionAreaOnDialog);
        productTitle = view.findViewById(R.id.quickAddTitleTextView);
        mPriceView = view.findViewById(R.id.quickAddNewPriceTextView);
        mAddToCardView = view.findViewById(R.id.add_to_cart_cardview);
        mAddToCardViewTextView = view.findViewById(R.id.add_to_cart_textview);
        // With no id there is nothing to load, so the user sees an error toast and the dialog
        // closes; the view is returned without listeners or title.
        if (productId.length() == 0) {
            Toast.makeText(mContext, R.string.error_default, Toast.LENGTH_SHORT).show();
            dismiss();
            return view;
        }
        // Lookup order is the main product store, then products loaded by search, then the wish
        // list.
        product = DataManager.getInstance().getProductByID(productId);
        if (product == null) {
            //Check for searched ProductDetail
            product = DataManagerHelper.getInstance().getSearchedProductById(productId);
        }
        // The product is in neither store, so it is treated as deleted: the user is warned and the
        // add button is disabled and relabelled. The wish-list copy is still used for the title;
        // if that is also missing, the view is returned with no listeners or title.
        if (product == null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastFactory.warn(mContext, R.string.msg_product_deleted);
                    mAddToCardView.setEnabled(false);
                    mAddToCardViewTextView.setText(getString(R.string.lbl_deleted).toUpperCase());
                }
            });
            product = WishIntegration.getInstance().getWishItemFromProductId(productId);
            if (product == null) {
                return view;
            }
        }

        // The view event is logged only once a product has been resolved.
        AnalyticsHelper.logViewModelEvent(mContext, product);
        try {
            // The child fragment draws the option pickers and reports choices back;
            // commitAllowingStateLoss avoids an exception if state is already saved, and any
            // failure is only logged so the title and buttons still appear.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.product_option_holder, ProductOptionFragment.newInstance(productId, new ProductVariantChangeImpl()));
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            NLogger.e(e);
        }

        mAddToCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Further taps are blocked while the click is handled; the early return and the
                // normal end both make the view clickable again.
                view.setFocusable(false);
                view.setClickable(false);
                if (selectedVariant != null && selectedVariant.isAvailableForSale()) {
                    // If the cart has no room for this variant, a dialog explains why and nothing
                    // is added.
                    if (!DataManagerHelper.getInstance().canOrderAtOnceWithMaxItemCheck(selectedVariant)) {
                        DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
                        view.setFocusable(true);
                        view.setClickable(true);
                        return;
                    }
                    // The host does the actual adding; the dialog only supplies the product and
                    // the chosen variant.
                    mListener.onAddToCartButtonClicked(product, selectedVariant);
                    dismiss();
                } else {
                    // Tells apart an unfinished selection (null variant) from a variant that is
                    // not for sale.
                    if (selectedVariant == null) {
                        Toast.makeText(getContext(), getString(R.string.msg_select_option), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), R.string.lbl_soldout, Toast.LENGTH_LONG).show();
                    }
                }

                view.setFocusable(true);
                view.setClickable(true);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The host is told before the dialog is dismissed.
                mListener.onCloseButtonClicked();
                dismiss();
            }
        });

        productTitle.setText(product.getTitle());
        return view;
    }

    /**
     * Formatting is left to ViewUtil; the callback may pass a null selectedVariant here.
     */
    public void refreshPrice(ProductModel.ProductVariantModel productVariantModel) {
        ViewUtil.setPriceView(productVariantModel, mPriceView);
    }

    /**
     * The placeholder image is used when there is no variant, the variant has no image, or the
     * fragment is no longer attached; otherwise Glide loads the image with the corner radius taken
     * from resources.
     */
    public void showOptionImage(ProductModel.ProductVariantModel productVariantsModel) {
        String image = productVariantsModel != null ? productVariantsModel.getImage() : null;
        if (getActivity() == null || !ObjectUtil.isNotNull(image)) {
            imageView.setImageResource(R.drawable.no_product_image);
        } else {
            int radius = mContext.getResources().getInteger(R.integer.item_corner_radius);
            GlideUtil.load(mContext, image, imageView, radius, ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Implemented by the host activity to receive the chosen variant or the close event.
     */
    public interface QuickAddOptionDialogListener {
        void onAddToCartButtonClicked(ProductModel product, ProductModel.ProductVariantModel variantModel);

        void onCloseButtonClicked();
    }

    /**
     * A non-static inner class, so it can update the dialog's views and selectedVariant directly.
     */
    class ProductVariantChangeImpl implements ProductOptionFragment.OnProductVariantChangedListener {
        @Override
        public void onProductVariantChangedNotifiedToProdutFragment(ProductModel.ProductVariantModel variantModel, boolean isSoldOut) {

            // A null variant with isSoldOut keeps the previous selectedVariant but disables the
            // button as unavailable. A null variant without isSoldOut clears the selection and
            // enables the button, so a tap shows the "select option" toast.
            if (variantModel == null) {
                if (isSoldOut) {
                    mAddToCardView.setEnabled(false);
                    mAddToCardViewTextView.setText(R.string.lbl_item_unavailable);
                    refreshPrice(selectedVariant);
                    showOptionImage(selectedVariant);
                } else {
                    selectedVariant = null;
                    mAddToCardView.setEnabled(true);
                    mAddToCardViewTextView.setText(R.string.lbl_add_to_cart);
                }
            } else {
                // Records the variant and refreshes price and image first. The button is enabled
                // with the theme colour only when the variant is for sale; otherwise it is greyed
                // out and labelled sold out.
                selectedVariant = variantModel;
                variantModelID = variantModel.getID();
                refreshPrice(selectedVariant);
                showOptionImage(selectedVariant);
                if (variantModel.isAvailableForSale()) {
                    mAddToCardView.setEnabled(true);
                    mAddToCardView.setCardBackgroundColor(CommonUtils.getButtonColor());
                    mAddToCardViewTextView.setText(R.string.lbl_add_to_cart);
                } else {
                    mAddToCardView.setEnabled(false);
                    mAddToCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_500));
                    mAddToCardViewTextView.setText(R.string.sold_out);
                }

            }
        }

    }
}
