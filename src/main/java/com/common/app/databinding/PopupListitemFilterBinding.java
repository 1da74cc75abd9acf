/*
 * Gives typed access to the three child views of the popup_listitem_filter layout. Both inflate
 * overloads finish in bind, which can also be called on a root inflated elsewhere. bind throws
 * before construction unless all three ids resolve, so every field is non-null once an instance
 * exists.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class PopupListitemFilterBinding implements ViewBinding {
    /**
     * Root view, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView filterName;

    @NonNull
    public final TextView selectedFilter;

    @NonNull
    public final View view1;

    private PopupListitemFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView filterName, @NonNull TextView selectedFilter, @NonNull View view1) {
        this.rootView = rootView;
        this.filterName = filterName;
        this.selectedFilter = selectedFilter;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupListitemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the returned root is detached and has no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupListitemFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the root is added by
        // addView instead, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.popup_listitem_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupListitemFilterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; the first null breaks out with id still set to that view's
        // id, so the message below names exactly that view.
        missingId: {
            id = R.id.filterName;
            TextView filterName = rootView.findViewById(id);
            if (filterName == null) {
                break missingId;
            }

            id = R.id.selectedFilter;
            TextView selectedFilter = rootView.findViewById(id);
            if (selectedFilter == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            // The root is cast unchecked, so a root of another type throws ClassCastException
            // here.
            return new PopupListitemFilterBinding((ConstraintLayout) rootView, filterName,
                    selectedFilter, view1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
