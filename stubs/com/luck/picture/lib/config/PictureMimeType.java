/*
 * Stands in for com.luck.picture.lib.config.PictureMimeType of the PictureSelector library.
 */
package com.luck.picture.lib.config;

/**
 * The kinds of media the selector offers.
 */
public final class PictureMimeType {

    /**
     * Images only.
     */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    private PictureMimeType() {
    }
}
