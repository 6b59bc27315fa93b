/*
 * Stands in for com.luck.picture.lib.PictureSelectionModel of the PictureSelector library.
 */
package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;

/**
 * The settings of one selection, ended by {@link #forResult(int)}, which opens the system's
 * picker. The picker has its own screen, so the settings for the selector's own grid, preview,
 * camera, crop and compression have nothing to act on and are taken without effect; the number
 * of files (maxSelectNum with selectionMode) and leaving out GIFs (isGif) are passed on.
 */
public class PictureSelectionModel {

    private static final String[] STILL_IMAGE_TYPES = {"image/jpeg", "image/png", "image/webp", "image/bmp"};

    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean gif = true;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /**
     * PictureConfig.SINGLE or PictureConfig.MULTIPLE.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    /**
     * With false, GIF images are not offered.
     */
    public PictureSelectionModel isGif(boolean isGif) {
        this.gif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel compressMaxKB(int kb) {
        return this;
    }

    /**
     * Opens the system's picker (the gallery when no document picker is there); its answer
     * comes back to onActivityResult with this request code.
     */
    public void forResult(int requestCode) {
        boolean image = mimeType == PictureConfig.TYPE_IMAGE;
        boolean multiple = selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(image ? "image/*" : "*/*");
        if (image && !gif) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, STILL_IMAGE_TYPES);
        }
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            selector.startForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (multiple) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            selector.startForResult(pick, requestCode);
        }
    }
}
