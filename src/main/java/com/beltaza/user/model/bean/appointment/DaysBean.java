/*
 * Serializable pair of a list of integer days and a total kept as a string; the getters and
 * setters only store and return references.
 */
package com.beltaza.user.model.bean.appointment;

import java.io.Serializable;
import java.util.List;

public class DaysBean implements Serializable {

    /**
     * Holds boxed Integers, so entries may be null.
     */
    private List<Integer> allday;
    /**
     * Held as a string, not a number, so parse it before doing arithmetic.
     */
    private String totalday;

    public List<Integer> getAllday() {
        return allday;
    }

    public void setAllday(List<Integer> allday) {
        this.allday = allday;
    }

    public String getTotalday() {
        return totalday;
    }

    public void setTotalday(String totalday) {
        this.totalday = totalday;
    }
}
