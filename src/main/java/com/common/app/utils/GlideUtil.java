/*
 * Wraps Glide to load images into ImageViews under shared rules. Ordinary views get a white
 * background, a cross-fade and a placeholder, while CircleImageView gets a plain load. The
 * NO_IMAGES URL is never requested; setEmptyImage shows local drawables instead. Shorter load
 * overloads fill in the scale type from SettingIntegrationManager and a white placeholder, then
 * delegate. The rounded variants convert the dp radius with dpToPx before applying
 * RoundedCornersTransformation. The overloads differ on empty input: some return untouched, some
 * show the error image directly, and some pass the URL to Glide unchanged.
 */
package com.common.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.common.app.R;
import com.common.app.repository.SettingIntegrationManager;
import com.priletor.common.utils.ObjectUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {
    // URL that stands for "no image"; shown with the local empty placeholder instead of being loaded
    private static final String NO_IMAGES = "https://storage.example/common/placeholder/no_image.png?alt=media&token=YOUR_TOKEN";

    /**
     * Glide.with ties each request to the lifecycle of the given context.
     */
    private static RequestManager glide(Context context) {
        return Glide.with(context);
    }

    /**
     * Cross-fade used only for views that are not CircleImageView.
     */
    private static DrawableTransitionOptions withCrossFace() {
        return DrawableTransitionOptions.withCrossFade();
    }

    /**
     * Read on every call, so a changed setting affects the next load without caching here.
     */
    private static ImageView.ScaleType getImageScaleType() {
        return SettingIntegrationManager.newInstance().getImageScaleType();
    }

    public static void load(Context context, int resId, ImageView imageView) {
        // Returns silently on a missing context or view; the resource id itself is not checked.
        if (ObjectUtil.isAnyEmpty(context, imageView)) {
            return;
        }

        imageView.setBackgroundResource(R.color.white);
        if (imageView instanceof CircleImageView) {
            glide(context).load(resId).into(imageView);
        } else {
            glide(context).load(resId)
                    .transition(withCrossFace())
                    .placeholder(R.color.white)
                    .into(imageView);
        }
    }

    public static void load(Context context, String imageUrl, ImageView imageView) {
        load(context, imageUrl, imageView, getImageScaleType());
    }

    public static void load(Context context, String imageUrl, ImageView imageView, ImageView.ScaleType scaleType) {
        load(context, imageUrl, imageView, scaleType, R.color.white);
    }

    /**
     * An empty URL returns before the background is set, so the view keeps whatever it showed
     * before.
     */
    public static void load(Context context, String imageUrl, ImageView imageView, ImageView.ScaleType scaleType, int placehoderColor) {
        if (ObjectUtil.isAnyEmpty(context, imageUrl, imageView)) {
            return;
        }

        // The same id serves as the background and the Glide placeholder, so it must be a color or
        // drawable resource.
        imageView.setBackgroundResource(placehoderColor);
        if (NO_IMAGES.equals(imageUrl)) {
            GlideUtil.setEmptyImage(imageView);
            return;
        }
        // scaleType is applied only to views that are not CircleImageView.
        if (imageView instanceof CircleImageView) {
            glide(context).load(imageUrl).into(imageView);
        } else {
            imageView.setScaleType(scaleType);
            glide(context).load(imageUrl)
                    .transition(withCrossFace())
                    .placeholder(placehoderColor)
                    .into(imageView);
        }
    }

    public static void load(Context context, String imageUrl, ImageView imageView, int errorPlaceholder) {
        load(context, imageUrl, imageView, errorPlaceholder, getImageScaleType());
    }

    /**
     * Unlike the overload above, an empty URL shows errorPlaceholder at once with FIT_CENTER and
     * starts no request.
     */
    public static void load(Context context, String imageUrl, ImageView imageView, int errorPlaceholder, ImageView.ScaleType scaleType) {
        if (ObjectUtil.isAnyEmpty(context, imageView)) {
            return;
        }

        imageView.setBackgroundResource(R.color.white);
        if (ObjectUtil.isEmpty(imageUrl)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(errorPlaceholder);
            return;
        }

        if (NO_IMAGES.equals(imageUrl)) {
            GlideUtil.setEmptyImage(imageView);
            return;
        }
        imageView.setBackgroundResource(R.color.white);

        if (imageView instanceof CircleImageView) {
            glide(context).load(imageUrl)
                    .error(errorPlaceholder)
                    .into(imageView);
        } else {
            imageView.setScaleType(scaleType);
            glide(context).load(imageUrl)
                    .transition(withCrossFace())
                    .placeholder(R.color.white)
                    .error(errorPlaceholder)
                    .into(imageView);
        }
    }

    /**
     * Same arguments as the earlier overload in a different order, and it behaves differently: an
     * empty or null URL is passed to Glide unchanged rather than shown as errorPlaceholder
     * directly.
     */
    public static void load(Context context, String imageUrl, int errorPlaceholder, ImageView imageView) {
        load(context, imageUrl, errorPlaceholder, imageView, getImageScaleType());
    }

    public static void load(Context context, String imageUrl, int errorPlaceholder, ImageView imageView, ImageView.ScaleType scaleType) {
        if (ObjectUtil.isAnyEmpty(context, imageView)) {
            return;
        }

        imageView.setBackgroundResource(R.color.white);
        if (NO_IMAGES.equals(imageUrl)) {
            GlideUtil.setEmptyImage(imageView);
            return;
        }
        if (imageView instanceof CircleImageView) {
            glide(context).load(imageUrl)
                    .error(errorPlaceholder)
                    .into(imageView);
        } else {
            imageView.setScaleType(scaleType);
            glide(context).load(imageUrl)
                    .transition(withCrossFace())
                    .placeholder(R.color.white)
                    .error(errorPlaceholder)
                    .into(imageView);
        }
    }


    /**
     * Unlike load, context and view are not checked here, so callers must pass non-null values.
     */
    public static void loadRoundedShape(Context context, String imageUrl, ImageView imageView, int radiusDp) {
        imageView.setBackgroundResource(R.color.white);
        if (NO_IMAGES.equals(imageUrl)) {
            GlideUtil.setEmptyImage(imageView);
            return;
        }
        if (imageView instanceof CircleImageView) {
            glide(context).load(imageUrl).into(imageView);
        } else {
            // With radiusDp 8 on a density of 2.0, the radius becomes 16 px, with a margin of 0.
            int radius = dpToPx(radiusDp);
            glide(context).load(imageUrl)
                    .transition(withCrossFace())
                    .transform(new RoundedCornersTransformation(radius, 0))
                    .placeholder(R.color.white)
                    .into(imageView);
        }
    }

    /**
     * An empty URL sets errorPlaceholder without touching the scale type, so the caller's scale
     * type applies. This variant has no white placeholder while loading, only the error image.
     */
    public static void loadRoundedShape(Context context, String imageUrl, ImageView imageView, int errorPlaceholder, int radiusDp) {
        imageView.setBackgroundResource(R.color.white);
        if (ObjectUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(errorPlaceholder);
            return;
        }

        if (NO_IMAGES.equals(imageUrl)) {
            GlideUtil.setEmptyImage(imageView);
            return;
        }

        if (imageView instanceof CircleImageView) {
            glide(context).load(imageUrl)
                    .error(errorPlaceholder)
                    .into(imageView);
        } else {
            int radius = dpToPx(radiusDp);
            glide(context).load(imageUrl)
                    .transition(withCrossFace())
                    .transform(new RoundedCornersTransformation(radius, 0))
                    .error(errorPlaceholder)
                    .into(imageView);
        }
    }

    /**
     * Same flow as loadRoundedShape, but only the top two corners are rounded.
     */
    public static void loadRoundedShapeTop(Context context, String imageUrl, ImageView imageView, int radiusDp) {
        imageView.setBackgroundResource(R.color.white);
        if (NO_IMAGES.equals(imageUrl)) {
            GlideUtil.setEmptyImage(imageView);
            return;
        }
        if (imageView instanceof CircleImageView) {
            glide(context).load(imageUrl).into(imageView);
        } else {
            int radius = dpToPx(radiusDp);
            glide(context).load(imageUrl)
                    .transition(withCrossFace())
                    .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP))
                    .placeholder(R.color.white)
                    .into(imageView);
        }
    }

    /**
     * Cancels any pending request for the view and releases the resource Glide loaded into it.
     */
    public static void clear(Context context, ImageView imageView) {
        glide(context).clear(imageView);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not the context's, and truncates: 3 dp at 2.625 gives
        // 7.875, which becomes 7 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Shows no_product_image centered inside over background_empty_image, so the NO_IMAGES URL is
     * never fetched.
     */
    public static void setEmptyImage(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundResource(R.drawable.background_empty_image);
        imageView.setImageResource(R.drawable.no_product_image);
    }

}
