// Stand-in for the unserved library com.yarolegovich:discrete-scrollview: the point an item is
// scaled around, as a fraction of its width or height.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {

    public enum X {
        CENTER(0.5f);

        final float fraction;

        X(float fraction) {
            this.fraction = fraction;
        }
    }

    public enum Y {
        CENTER(0.5f);

        final float fraction;

        Y(float fraction) {
            this.fraction = fraction;
        }
    }

    static void setOn(View view, X x, Y y) {
        view.setPivotX(view.getWidth() * x.fraction);
        view.setPivotY(view.getHeight() * y.fraction);
    }
}
