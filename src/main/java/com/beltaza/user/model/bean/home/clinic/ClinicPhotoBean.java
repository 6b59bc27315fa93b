/*
 * Serializable holder of a single clinic photo path string, read through its getter only.
 */
package com.beltaza.user.model.bean.home.clinic;

import java.io.Serializable;

/**
 * @description 诊所照片bean
 */
public class ClinicPhotoBean implements Serializable {

    private String photo_path;

    public String getPhoto_path() {
        return photo_path;
    }
}
