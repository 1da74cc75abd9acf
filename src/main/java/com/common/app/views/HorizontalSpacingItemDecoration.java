package com.common.app.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given dimension between the items of a horizontal list, none before the first.
 */
public class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public HorizontalSpacingItemDecoration(Context context, @DimenRes int spacingId) {
        mSpacing = context.getResources().getDimensionPixelSize(spacingId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0) {
            outRect.left = mSpacing;
        }
    }
}
