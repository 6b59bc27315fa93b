/*
 * A doctor's photo file name and self-introduction, as Gson reads them from the reply.
 */
package com.beltaza.user.model.bean.home;

import java.io.Serializable;

/**
 * @description 医生简历bean
 */
public class DoctorResumeBean implements Serializable {

    private String photo;//照片文件名
    private String aboutMe;//简介

    public String getPhoto() {
        return photo;
    }

    public String getAboutMe() {
        return aboutMe;
    }
}
