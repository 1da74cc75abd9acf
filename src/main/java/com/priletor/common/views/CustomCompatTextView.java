/*
 * A text view in which each of the three constructors switches the view into single-line mode when
 * its maximum line count is exactly one. A layout that sets maxLines to 1 thus gets single-line
 * behaviour, and other values are left untouched.
 */
package com.priletor.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomCompatTextView extends AppCompatTextView {

    public CustomCompatTextView(Context ctx) {
        super(ctx);
        init();
    }

    public CustomCompatTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    public CustomCompatTextView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init();
    }

    private void init() {

        // This is read after super(), so any maxLines set through XML attributes has already been
        // applied.
        int maxLines = getMaxLines();

        if (maxLines == 1) { // Only handle the case where maxLines = 1
            setSingleLine(true);
        }
    }
}
