/*
 * Layout sizes each star as a square, so five fit across the padded width and one fits the padded
 * height. onSizeChanged builds a single star path at that size, and onDraw stamps it five times:
 * grey first, then gold clipped to that star's fill fraction. Touches map the x position to a
 * whole star number through setRating, which clamps and redraws.
 */
package com.priletor.common.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5, filled in proportion (3.5 fills three and a
 * half stars). When the view is clickable (android:clickable in the layout), touching a star sets
 * the rating to that star's number, so the view takes a rating from the user.
 */
public class RatingStarView extends View {
    private static final int STAR_COUNT = 5;
    private static final float DEFAULT_STAR_SIZE_DP = 20f;
    private static final int FILLED_COLOR = 0xFFFFB300;
    private static final int EMPTY_COLOR = 0xFFD6D6D6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private float mStarSize;
    /**
     * Until setRating is called, the view shows all five stars full.
     */
    private float mRating = STAR_COUNT;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setRating(float rating) {
        // Clamps to 0..5, so 7 becomes 5 and -1 becomes 0, then invalidates so onDraw uses the new
        // fill.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 20dp per star. At density 2 that asks for 200px plus padding in width and
        // 40px plus padding in height, and resolveSize then bounds these by the parent's specs.
        int defaultSize = Math.round(DEFAULT_STAR_SIZE_DP * getResources().getDisplayMetrics().density);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(defaultSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The star side is the smaller of the padded height and a fifth of the padded width:
        // 250×40 with no padding gives min(40, 50) = 40. A negative result from large padding
        // becomes 0, which onDraw and onTouchEvent treat as nothing to draw or touch.
        mStarSize = Math.max(0, Math.min(contentHeight, contentWidth / STAR_COUNT));
        buildStarPath(mStarSize);
    }

    /**
     * The star's ten corners, outer and inner in turn, linked from the top point on.
     */
    private void buildStarPath(float size) {
        float radius = size / 2f;
        // Inner corners sit at 0.4 of the outer radius, which sets how deep the points are cut.
        float innerRadius = radius * 0.4f;
        VertexF first = null;
        VertexF last = null;
        for (int i = 0; i < 10; i++) {
            // Steps 36° per corner from -90°, so corner 0 points straight up. Even corners are
            // outer and odd corners are inner.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : innerRadius;
            // Shifting by the radius places the star in the square from (0, 0) to (size, size),
            // which onDraw then translates per star.
            VertexF vertex = new VertexF(radius + (float) (r * Math.cos(angle)), radius + (float) (r * Math.sin(angle)));
            if (first == null) {
                first = vertex;
            } else {
                last.next = vertex;
            }
            last = vertex;
        }
        mStarPath.reset();
        mStarPath.moveTo(first.x, first.y);
        for (VertexF v = first.next; v != null; v = v.next) {
            mStarPath.lineTo(v.x, v.y);
        }
        mStarPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStarSize <= 0) {
            return;
        }
        // Centres the row of stars vertically within the padded height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * mStarSize;
            // For rating 3.5 this gives 1 for stars 0 to 2, 0.5 for star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, mRating - i));
            canvas.save();
            canvas.translate(left, top);
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
            if (fill > 0) {
                // The clip width is the fill fraction of the side, so a half star shows gold over
                // the left half of the grey star drawn just before.
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                mPaint.setColor(FILLED_COLOR);
                canvas.drawPath(mStarPath, mPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable() || mStarSize <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // With 40px stars and no padding, x = 90 gives 90/40 truncated to 2, plus 1, which is
            // star 3. The clamp keeps touches left of or past the row at 1 or 5.
            int star = (int) ((event.getX() - getPaddingLeft()) / mStarSize) + 1;
            setRating(Math.max(1, Math.min(STAR_COUNT, star)));
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only ACTION_UP reports a click, so dragging updates the rating continuously but
                // fires click listeners once.
                performClick();
            }
            // Consuming ACTION_DOWN is what lets the MOVE and UP events that follow reach this
            // view.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
