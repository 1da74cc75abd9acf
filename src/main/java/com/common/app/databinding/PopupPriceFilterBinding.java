/*
 * Binds the four child views of the popup_price_filter layout to typed fields: an image view, a
 * text view, a LinearLayout and a plain view. Either inflate overload creates the root and passes
 * it to bind, which looks up each id in a fixed order and constructs the binding only after all
 * four succeed. The first id not found stops the search and raises an exception naming it, so an
 * existing instance never has a null field.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class PopupPriceFilterBinding implements ViewBinding {
    /**
     * Root view, only reachable through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backArrow1;

    @NonNull
    public final TextView priceTV;

    @NonNull
    public final LinearLayout radioGroupLayout;

    @NonNull
    public final View view14;

    private PopupPriceFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backArrow1, @NonNull TextView priceTV,
            @NonNull LinearLayout radioGroupLayout, @NonNull View view14) {
        this.rootView = rootView;
        this.backArrow1 = backArrow1;
        this.priceTV = priceTV;
        this.radioGroupLayout = radioGroupLayout;
        this.view14 = view14;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupPriceFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root is detached and lacks parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPriceFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only contributes layout params, and attaching is
        // left to the addView below, which needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popup_price_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPriceFilterBinding bind(@NonNull View rootView) {
        int id;
        // Order of checks is backArrow1, priceTV, radioGroupLayout, view14; for example, with
        // priceTV missing the break leaves id at R.id.priceTV and radioGroupLayout is never
        // searched.
        missingId: {
            id = R.id.backArrow1;
            ImageView backArrow1 = rootView.findViewById(id);
            if (backArrow1 == null) {
                break missingId;
            }

            id = R.id.priceTV;
            TextView priceTV = rootView.findViewById(id);
            if (priceTV == null) {
                break missingId;
            }

            id = R.id.radioGroupLayout;
            LinearLayout radioGroupLayout = rootView.findViewById(id);
            if (radioGroupLayout == null) {
                break missingId;
            }

            id = R.id.view14;
            View view14 = rootView.findViewById(id);
            if (view14 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new PopupPriceFilterBinding((ConstraintLayout) rootView, backArrow1, priceTV,
                    radioGroupLayout, view14);
        }
        // Converts the last tried id into its package:id/entry name so the NullPointerException
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
