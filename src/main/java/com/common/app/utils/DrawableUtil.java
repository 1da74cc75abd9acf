/*
 * Resolves a drawable resource through AppCompatResources, which also handles vector drawables on
 * older platform versions.
 */
package com.common.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class DrawableUtil {
    public static Drawable drawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
