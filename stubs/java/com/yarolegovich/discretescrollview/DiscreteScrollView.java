// Stand-in for the unserved library com.yarolegovich:discrete-scrollview: a horizontal RecyclerView
// that snaps one item to its centre (the served PagerSnapHelper) and hands each item's distance from
// the centre to the item transformer.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class DiscreteScrollView extends RecyclerView {
    private ScaleTransformer mTransformer;
    private float mClampAfter = Float.MAX_VALUE;
    private int mOffscreenItems;
    private int mPendingCenter = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing stops a caller from replacing this layout manager through setLayoutManager,
        // whereas the library throws on any setLayoutManager call because it relies on its own
        // layout manager. The list is also always horizontal here, with no setOrientation.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull State state, @NonNull int[] extra) {
                View first = getChildCount() > 0 ? getChildAt(0) : null;
                int space = mOffscreenItems * (first != null ? first.getWidth() : 0);
                extra[0] = space;
                extra[1] = space;
            }
        });
        // Items are snapped by their own centre, so the edge room below does not shift them.
        new PagerSnapHelper() {
            @Override
            public int[] calculateDistanceToFinalSnap(@NonNull LayoutManager lm, @NonNull View target) {
                return new int[]{distanceToCenter(target), 0};
            }

            @Override
            public View findSnapView(LayoutManager lm) {
                View closest = null;
                for (int i = 0; i < lm.getChildCount(); i++) {
                    View child = lm.getChildAt(i);
                    if (closest == null
                            || Math.abs(distanceToCenter(child)) < Math.abs(distanceToCenter(closest))) {
                        closest = child;
                    }
                }
                return closest;
            }
        }.attachToRecyclerView(this);
        // The first and last items get room on their outer side so that they too can be centred.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull State state) {
                int position = parent.getChildAdapterPosition(view);
                int width = view.getLayoutParams().width;
                LayoutManager lm = parent.getLayoutManager();
                if (width <= 0 || lm == null) return;
                int side = Math.max(0, (lm.getWidth() - width) / 2);
                if (position == 0) outRect.left = side;
                if (position == state.getItemCount() - 1) outRect.right = side;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransform();
            }
        });
    }

    /**
     * Only a ScaleTransformer is accepted here. The library takes any
     * DiscreteScrollItemTransformer, and ScaleTransformer is just one of them.
     */
    public void setItemTransformer(ScaleTransformer transformer) {
        mTransformer = transformer;
        applyTransform();
    }

    /** Distances beyond this many item widths are handed to the transformer as this many. */
    public void setClampTransformProgressAfter(int itemCount) {
        mClampAfter = itemCount;
        applyTransform();
    }

    /** Items kept laid out beyond each edge, besides the visible ones. */
    public void setOffscreenItems(int items) {
        mOffscreenItems = items;
        requestLayout();
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingCenter = position;
        super.scrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingCenter != NO_POSITION && getLayoutManager() != null) {
            View target = getLayoutManager().findViewByPosition(mPendingCenter);
            if (target != null || getAdapter() == null
                    || mPendingCenter >= getAdapter().getItemCount()) {
                int dx = target != null ? distanceToCenter(target) : 0;
                mPendingCenter = NO_POSITION;
                if (dx != 0) scrollBy(dx, 0);
            }
        }
        applyTransform();
    }

    private int distanceToCenter(View view) {
        return (view.getLeft() + view.getRight()) / 2 - getWidth() / 2;
    }

    private void applyTransform() {
        if (mTransformer == null) return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getWidth();
            if (width == 0) continue;
            float position = ((child.getLeft() + child.getRight()) / 2f - center) / width;
            position = Math.max(-mClampAfter, Math.min(mClampAfter, position));
            mTransformer.transformItem(child, position);
        }
    }
}
