/*
 * Binds the four child views of the popup_size_filter layout to typed fields: an image view, a
 * LinearLayout, a text view and a plain view. Both inflate overloads pass the new root to bind,
 * which searches for each id in sequence and constructs the binding only when every one is
 * present. If an id is absent the search stops and an exception names that id, so fields are never
 * null on a built instance.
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

public final class PopupSizeFilterBinding implements ViewBinding {
    /**
     * Root view, handed out only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final LinearLayout rgLayout;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final View view15;

    private PopupSizeFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
            @NonNull LinearLayout rgLayout, @NonNull TextView tvSize, @NonNull View view15) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.rgLayout = rgLayout;
        this.tvSize = tvSize;
        this.view15 = view15;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSizeFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSizeFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params; addView then attaches,
        // which requires parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_size_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSizeFilterBinding bind(@NonNull View rootView) {
        int id;
        // Checks run backArrow, rgLayout, tvSize, view15; the first missing one leaves its id in
        // id, and later ids are not searched.
        missingId: {
            id = R.id.backArrow;
            ImageView backArrow = rootView.findViewById(id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.rgLayout;
            LinearLayout rgLayout = rootView.findViewById(id);
            if (rgLayout == null) {
                break missingId;
            }

            id = R.id.tvSize;
            TextView tvSize = rootView.findViewById(id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.view15;
            View view15 = rootView.findViewById(id);
            if (view15 == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException on this cast.
            return new PopupSizeFilterBinding((ConstraintLayout) rootView, backArrow, rgLayout,
                    tvSize, view15);
        }
        // Builds the readable package:id/entry name of the first missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
