/*
 * One consultation record, read-only after Gson fills it from the list reply.
 */
package com.beltaza.user.model.bean.advisory;

import java.io.Serializable;

/**
 * @description 咨询记录bean
 */
public class AdvisoryListInfoBean implements Serializable {

    private String id;
    private String time;//咨询时间
    private String state;//0 未完成，其余已完成
    /**
     * The snake_case names match the JSON keys directly, since no annotation renames them.
     */
    private String clinic_name;
    private String doctor_name;
    private String content;//咨询内容

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getContent() {
        return content;
    }
}
