/*
 * Stands in for com.youth.banner.loader.ImageLoader of the youth Banner library.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Draws one banner image (the path given to Banner.setImages) into the page's ImageView.
 */
public abstract class ImageLoader {

    /**
     * This lacks the library's createImageView, so Banner always makes a plain ImageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
