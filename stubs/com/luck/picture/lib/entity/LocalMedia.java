/*
 * Stands in for com.luck.picture.lib.entity.LocalMedia of the PictureSelector library.
 */
package com.luck.picture.lib.entity;

/**
 * One picked file: its path on this device.
 */
public class LocalMedia {

    /**
     * Only the path is kept here; the library's LocalMedia also carries compressed and cropped
     * paths.
     */
    private String path;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
