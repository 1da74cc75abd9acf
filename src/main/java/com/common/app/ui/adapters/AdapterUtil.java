/*
 * Static helpers for sizing product list items. One divides the device width evenly among grid
 * columns; the others pick image aspect ratios from float dimension resources, chosen by a
 * portrait flag and whether quick add-to-cart is shown.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.common.app.R;
import com.priletor.common.utils.ScreenUtil;

public class AdapterUtil {

    /**
     * Integer division drops the remainder: 1080 px over 3 spans gives 360 each, and over 7 gives
     * 154, leaving 2 px unused. A spanCount of 0 throws ArithmeticException.
     */
    public static void setItemViewLayoutParam(Context context, View itemView, int spanCount) {
        int itemWidth = ScreenUtil.getDeviceWidth(context) / spanCount;
        itemView.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    public static float getProductImageViewRatio(Context context) {
        return ResourcesCompat.getFloat(context.getResources(), R.dimen.ratio_default_value);
    }

    /**
     * Picks one of four resources: portrait with quick add, portrait, default with quick add, or
     * default.
     */
    public static float getProductImageViewRatio(Context context, boolean isPortrait, boolean isAddCartEnabled) {
        Resources resources = context.getResources();
        float normalHomeCategoryProductImageRatio = ResourcesCompat.getFloat(resources, R.dimen.ratio_default_value);
        if (isPortrait) {
            float portraitImageRatio = ResourcesCompat.getFloat(resources, R.dimen.ratio_portrait_value);
            return isAddCartEnabled ? ResourcesCompat.getFloat(resources, R.dimen.ratio_portrait_quick_add_value) :
                    portraitImageRatio;
        } else {
            return isAddCartEnabled ?
                    ResourcesCompat.getFloat(resources, R.dimen.ratio_default_quick_add_value) :
                    normalHomeCategoryProductImageRatio;
        }
    }

    /**
     * The portrait flag selects the portrait slider ratio; otherwise the landscape slider ratio is
     * returned.
     */
    public static float getProductImageViewRatioOnProductFragment(Context context, boolean isPortrait) {
        Resources resources = context.getResources();
        float landscapeImageRatio = ResourcesCompat.getFloat(resources, R.dimen.product_detail_slider_ratio);
        if (isPortrait) {
            return ResourcesCompat.getFloat(resources, R.dimen.product_detail_slider_portrait_ratio);
        } else {
            return landscapeImageRatio;
        }
    }
}
