// Stand-in for the unserved library com.tejasb:aspectrespectingimageview: an image view whose
// height follows its width times the aspect ratio its callers set (height / width).
package com.tejasb.aspectrespectingimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRespectingImageView extends AppCompatImageView {
    private float mAspectRatio;

    public AspectRespectingImageView(Context context) {
        this(context, null);
    }

    public AspectRespectingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * mAspectRatio));
        }
    }
}
