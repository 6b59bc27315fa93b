/*
 * Serializable holder for one booking slot: a target date, a weekday label and a time period, all
 * kept as strings with plain getters and setters.
 */
package com.beltaza.user.model.bean.appointment;

import java.io.Serializable;

/**
 * @description 用于预约的bean
 */
public class AppointmentBean implements Serializable {
    private String targetDate;//预约日期 yyyy-MM-dd
    private String week;//星期X
    /**
     * Keeps its underscore in both the field and the accessor names, unlike targetDate.
     */
    private String hold_time;//时间段

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getHold_time() {
        return hold_time;
    }

    public void setHold_time(String hold_time) {
        this.hold_time = hold_time;
    }
}
