/*
 * Adapts the banner library's image loading callback to GlideUtil, so banner slides load as
 * center-cropped URL images.
 */
package com.beltaza.user.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String URL; any other object type fails the cast.
        GlideUtil.glideCenterCropUrl(context, imageView, (String) path);
    }
}
