/*
 * Gives typed fields for the eight child views of the quick_add_option_layout layout, whose root
 * is a LinearLayout rather than a ConstraintLayout. Either inflate overload produces the root and
 * passes it to bind, which finds each id in a fixed order and constructs the binding only once all
 * eight exist, so no field is null on a live instance. A missing id stops the search and raises an
 * exception that names it. Ids written with underscores in the layout appear here as camelCase
 * fields, while the others keep their names.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class QuickAddOptionLayoutBinding implements ViewBinding {
    /**
     * Root LinearLayout, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView addToCartCardview;

    /**
     * Declared as the custom text view type, so the view under this id must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final CustomCompatTextView addToCartTextview;

    @NonNull
    public final FrameLayout productOptionHolder;

    @NonNull
    public final AppCompatImageButton quickAddCloseButtonOnDialog;

    @NonNull
    public final AppCompatImageView quickAddImageView;

    @NonNull
    public final CustomCompatTextView quickAddNewPriceTextView;

    @NonNull
    public final LinearLayout quickAddOptionAreaOnDialog;

    @NonNull
    public final AppCompatTextView quickAddTitleTextView;

    private QuickAddOptionLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CardView addToCartCardview,
            @NonNull CustomCompatTextView addToCartTextview,
            @NonNull FrameLayout productOptionHolder,
            @NonNull AppCompatImageButton quickAddCloseButtonOnDialog,
            @NonNull AppCompatImageView quickAddImageView,
            @NonNull CustomCompatTextView quickAddNewPriceTextView,
            @NonNull LinearLayout quickAddOptionAreaOnDialog,
            @NonNull AppCompatTextView quickAddTitleTextView) {
        this.rootView = rootView;
        this.addToCartCardview = addToCartCardview;
        this.addToCartTextview = addToCartTextview;
        this.productOptionHolder = productOptionHolder;
        this.quickAddCloseButtonOnDialog = quickAddCloseButtonOnDialog;
        this.quickAddImageView = quickAddImageView;
        this.quickAddNewPriceTextView = quickAddNewPriceTextView;
        this.quickAddOptionAreaOnDialog = quickAddOptionAreaOnDialog;
        this.quickAddTitleTextView = quickAddTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickAddOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickAddOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only supplies layout params, and the addView below
        // does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.quick_add_option_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickAddOptionLayoutBinding bind(@NonNull View rootView) {
        // id holds the last id tried, letting the throw below name the first missing view.
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order; underscore ids such as
            // add_to_cart_cardview feed camelCase fields such as addToCartCardview.
            id = R.id.add_to_cart_cardview;
            CardView addToCartCardview = rootView.findViewById(id);
            if (addToCartCardview == null) {
                break missingId;
            }

            id = R.id.add_to_cart_textview;
            // The generic findViewById result is cast to the declared type on assignment, so a
            // view of another class under this id throws ClassCastException instead of reaching
            // the null check.
            CustomCompatTextView addToCartTextview = rootView.findViewById(id);
            if (addToCartTextview == null) {
                break missingId;
            }

            id = R.id.product_option_holder;
            FrameLayout productOptionHolder = rootView.findViewById(id);
            if (productOptionHolder == null) {
                break missingId;
            }

            id = R.id.quickAddCloseButtonOnDialog;
            AppCompatImageButton quickAddCloseButtonOnDialog = rootView.findViewById(id);
            if (quickAddCloseButtonOnDialog == null) {
                break missingId;
            }

            id = R.id.quickAddImageView;
            AppCompatImageView quickAddImageView = rootView.findViewById(id);
            if (quickAddImageView == null) {
                break missingId;
            }

            id = R.id.quickAddNewPriceTextView;
            CustomCompatTextView quickAddNewPriceTextView = rootView.findViewById(id);
            if (quickAddNewPriceTextView == null) {
                break missingId;
            }

            id = R.id.quickAddOptionAreaOnDialog;
            LinearLayout quickAddOptionAreaOnDialog = rootView.findViewById(id);
            if (quickAddOptionAreaOnDialog == null) {
                break missingId;
            }

            id = R.id.quickAddTitleTextView;
            AppCompatTextView quickAddTitleTextView = rootView.findViewById(id);
            if (quickAddTitleTextView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException here even
            // after all eight lookups succeed.
            return new QuickAddOptionLayoutBinding((LinearLayout) rootView, addToCartCardview,
                    addToCartTextview, productOptionHolder, quickAddCloseButtonOnDialog,
                    quickAddImageView, quickAddNewPriceTextView, quickAddOptionAreaOnDialog,
                    quickAddTitleTextView);
        }
        // getResourceName gives the package:id/entry form of the missing id; for example, a
        // missing quickAddTitleTextView is reported by that entry name after the other seven were
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
