/*
 * Stands in for com.luck.picture.lib.config.PictureConfig of the PictureSelector library.
 */
package com.luck.picture.lib.config;

/**
 * Constants of the picture selector.
 */
public final class PictureConfig {

    /**
     * Request code the selection is usually started with (forResult) and answered for.
     */
    public static final int CHOOSE_REQUEST = 188;

    /**
     * Kind of media for openGallery: images.
     */
    public static final int TYPE_IMAGE = 1;

    /**
     * Selection modes: one file or several.
     */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
