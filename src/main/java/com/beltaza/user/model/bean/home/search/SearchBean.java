/*
 * Serializable search result wrapping one ListBean, which holds doctor matches as TagDoctorBean
 * entries and clinic matches as SearchClinicBean entries. ClinicListModel and DoctorListModel both
 * deliver this same type.
 */
package com.beltaza.user.model.bean.home.search;

import com.beltaza.user.model.bean.home.tag.TagDoctorBean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 搜索bean
 */
public class SearchBean implements Serializable {
    /**
     * A result may fill only one of its two lists.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Either list stays null when unset, so check both before use.
     */
    public static class ListBean implements Serializable {
        private List<TagDoctorBean> doctor;
        private List<SearchClinicBean> clinic;

        public List<TagDoctorBean> getDoctor() {
            return doctor;
        }

        public void setDoctor(List<TagDoctorBean> doctor) {
            this.doctor = doctor;
        }

        public List<SearchClinicBean> getClinic() {
            return clinic;
        }

        public void setClinic(List<SearchClinicBean> clinic) {
            this.clinic = clinic;
        }
    }
}
