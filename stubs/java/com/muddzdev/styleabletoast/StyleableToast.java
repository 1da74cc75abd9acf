// Stand-in for the unserved library com.muddzdev:styleabletoast: a toast whose text sits on a
// rounded background in the colours, gravity and length its callers set.
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {

    public static class Builder {
        private final Context mContext;
        private String mText = "";
        private int mTextColor = Color.WHITE;
        private int mBackgroundColor = Color.DKGRAY;
        private int mCornerRadius;
        private int mGravity = -1;
        private int mLength = Toast.LENGTH_LONG;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public Builder textColor(int color) {
            mTextColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder cornerRadius(int radius) {
            mCornerRadius = radius;
            return this;
        }

        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder length(int length) {
            mLength = length;
            return this;
        }

        public void show() {
            float density = mContext.getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(mBackgroundColor);
            background.setCornerRadius(mCornerRadius * density);

            TextView textView = new TextView(mContext);
            textView.setText(mText);
            textView.setTextColor(mTextColor);
            textView.setBackground(background);
            int padH = Math.round(24 * density);
            int padV = Math.round(12 * density);
            textView.setPadding(padH, padV, padH, padV);

            Toast toast = new Toast(mContext);
            toast.setView(textView);
            toast.setDuration(mLength);
            if (mGravity != -1) {
                toast.setGravity(mGravity, 0, 0);
            }
            toast.show();
        }
    }
}
