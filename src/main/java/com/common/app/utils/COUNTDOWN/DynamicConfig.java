/*
 * Carries one optional background setting from a Builder into a config whose field cannot be
 * reassigned. The builder's BackgroundInfo reference is passed on as is, so later changes to that
 * BackgroundInfo still show through getBackgroundInfo(). When setBackgroundInfo was never called,
 * getBackgroundInfo() returns null.
 */
package com.common.app.utils.COUNTDOWN;

/**
 * Appearance that a CountdownView takes on when shown through dynamicShow; built by Builder.
 */
public class DynamicConfig {
    private final BackgroundInfo mBackgroundInfo;

    private DynamicConfig(Builder builder) {
        mBackgroundInfo = builder.mBackgroundInfo;
    }

    public BackgroundInfo getBackgroundInfo() {
        return mBackgroundInfo;
    }

    public static class BackgroundInfo {
        /**
         * Boxed, so null can mean no colour was set, which is different from any int colour, 0
         * included.
         */
        private Integer mColor;

        public BackgroundInfo setColor(int color) {
            mColor = color;
            return this;
        }

        public Integer getColor() {
            return mColor;
        }
    }

    public static class Builder {
        private BackgroundInfo mBackgroundInfo;

        public Builder setBackgroundInfo(BackgroundInfo backgroundInfo) {
            mBackgroundInfo = backgroundInfo;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
