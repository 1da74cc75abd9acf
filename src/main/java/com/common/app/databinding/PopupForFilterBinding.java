/*
 * Wraps the popup_for_filter layout so callers reach its seven child views through typed fields
 * instead of repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * checks every required id before building the object, so a constructed binding never holds a null
 * field, and any absent id aborts with an exception naming it. The root must be a
 * ConstraintLayout, because bind casts it without checking.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class PopupForFilterBinding implements ViewBinding {
    /**
     * Outermost view of the layout, kept private and handed out only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView deleteFilters;

    @NonNull
    public final ListView filterList;

    @NonNull
    public final TextView filterby;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView selectedPrice;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private PopupForFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deleteFilters,
            @NonNull ListView filterList, @NonNull TextView filterby, @NonNull TextView price,
            @NonNull TextView selectedPrice, @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.deleteFilters = deleteFilters;
        this.filterList = filterList;
        this.filterby = filterby;
        this.price = price;
        this.selectedPrice = selectedPrice;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static PopupForFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupForFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params;
        // attaching happens in the addView call below, which means attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_for_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupForFilterBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the first view missing in
        // lookup order; for example, if deleteFilters is found but filterList is not, the message
        // ends with the resource name of filterList.
        int id;
        // Each failed lookup jumps out of this labeled block to the throw below and skips the
        // remaining checks; only a full pass reaches the return.
        missingId: {
            id = R.id.deleteFilters;
            TextView deleteFilters = rootView.findViewById(id);
            if (deleteFilters == null) {
                break missingId;
            }

            id = R.id.filterList;
            ListView filterList = rootView.findViewById(id);
            if (filterList == null) {
                break missingId;
            }

            id = R.id.filterby;
            TextView filterby = rootView.findViewById(id);
            if (filterby == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.selectedPrice;
            TextView selectedPrice = rootView.findViewById(id);
            if (selectedPrice == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout,
            // even when all seven child ids were found.
            return new PopupForFilterBinding((ConstraintLayout) rootView, deleteFilters, filterList,
                    filterby, price, selectedPrice, view1, view2);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
