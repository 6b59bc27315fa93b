/*
 * Static helpers that load an image from a URL or a drawable resource into an ImageView through
 * Glide. Each one starts a Glide request bound to the given context and differs only in scaling,
 * error image or transform.
 */
package com.beltaza.user.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static final void glideUrl(Context context, ImageView imageView, String url) {
        // sizeMultiplier(0.5f) decodes at half the target view size, so a 200-pixel view gets a
        // 100-pixel image that is scaled up to fit.
        Glide.with(context)
                .load(url)
                .sizeMultiplier(0.5f)
                .fitCenter()
                .into(imageView);
    }

    /**
     * Takes a drawable resource id instead of a URL, with the same half size and fit-center
     * scaling as glideUrl.
     */
    public static final void glideDrawable(Context context, ImageView imageView, int drawable) {
        Glide.with(context)
                .load(drawable)
                .sizeMultiplier(0.5f)
                .fitCenter()
                .into(imageView);
    }

    /**
     * glide 居中裁剪图
     */
    public static final void glideCenterCropUrl(Context context, ImageView imageView, String url) {
        // Uses the same half-size load, but centerCrop comes after fitCenter, so the image fills
        // the view and the overflow is cropped.
        Glide.with(context)
                .load(url)
                .sizeMultiplier(0.5f)
                .fitCenter()
                .centerCrop()
                .into(imageView);
    }

    /**
     * 网络error和默认
     */
    public static final void glideUrlDefault(Context context, ImageView imageView, String url, int drawable) {
        // The drawable is shown only if the URL fails to load. No size multiplier is set here, so
        // the image loads at full view size.
        Glide.with(context)
                .load(url)
                .error(drawable)
                .centerCrop()
                .into(imageView);
    }

    /**
     * glide 圆形图
     */
    public static final void glideCircleUrl(Context context, ImageView imageView, String url) {
        // Applies GlideCircleTransform at full size, with no scaling option and no error image.
        Glide.with(context)
                .load(url)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * Builds exactly the same request as glideCircleUrl.
     */
    public static final void glideCircleProductUrl(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * Resource id version of glideCircleUrl.
     */
    public static final void glideCircleDrawable(Context context, ImageView imageView, int drawable) {
        Glide.with(context)
                .load(drawable)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }
}
