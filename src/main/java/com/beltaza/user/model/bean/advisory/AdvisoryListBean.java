/*
 * One page of consultation records plus the total count, as Gson reads them; count is text, not a
 * number.
 */
package com.beltaza.user.model.bean.advisory;

import java.io.Serializable;
import java.util.List;

/**
 * @description 我的咨询列表bean
 */
public class AdvisoryListBean implements Serializable {

    private List<AdvisoryListInfoBean> list;
    private String count;//总条数

    public List<AdvisoryListInfoBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }
}
