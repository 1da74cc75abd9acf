/*
 * Binds the four child views of the popup_material_filter layout, an image view, a LinearLayout, a
 * text view and a plain view, to typed fields. Inflation through either overload hands the new
 * root to bind, which searches the root's tree for each id in turn and builds the object only once
 * all four are found. A missing id ends in an exception naming that id, so callers need no null
 * checks on the fields.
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

public final class PopupMaterialFilterBinding implements ViewBinding {
    /**
     * Root view, reachable from outside only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backArrow4;

    @NonNull
    public final LinearLayout radLayout;

    @NonNull
    public final TextView tvMaterial;

    @NonNull
    public final View view16;

    private PopupMaterialFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backArrow4, @NonNull LinearLayout radLayout,
            @NonNull TextView tvMaterial, @NonNull View view16) {
        this.rootView = rootView;
        this.backArrow4 = backArrow4;
        this.radLayout = radLayout;
        this.tvMaterial = tvMaterial;
        this.view16 = view16;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMaterialFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is created detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMaterialFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent provide layout params without adding the
        // view; the addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.popup_material_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMaterialFilterBinding bind(@NonNull View rootView) {
        int id;
        // Checks go backArrow4, radLayout, tvMaterial, then view16; if radLayout is absent, id
        // equals R.id.radLayout at the break and that is the name reported.
        missingId: {
            id = R.id.backArrow4;
            ImageView backArrow4 = rootView.findViewById(id);
            if (backArrow4 == null) {
                break missingId;
            }

            id = R.id.radLayout;
            LinearLayout radLayout = rootView.findViewById(id);
            if (radLayout == null) {
                break missingId;
            }

            id = R.id.tvMaterial;
            TextView tvMaterial = rootView.findViewById(id);
            if (tvMaterial == null) {
                break missingId;
            }

            id = R.id.view16;
            View view16 = rootView.findViewById(id);
            if (view16 == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException.
            return new PopupMaterialFilterBinding((ConstraintLayout) rootView, backArrow4, radLayout,
                    tvMaterial, view16);
        }
        // Resolves the last tried id to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
