/*
 * Binds each ExpertsBean to one row of the itme_experts layout, loading its picture center-cropped
 * and showing its title, author and a formatted update time.
 */
package com.beltaza.user.ui.home.experts;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.duyangs.baselib.util.DateUtil;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.experts.ExpertsBean;
import com.beltaza.user.util.GlideUtil;

import java.util.Date;

public class ExpertsAdapter extends BaseQuickAdapter<ExpertsBean, BaseViewHolder> {
    public ExpertsAdapter() {
        super(R.layout.itme_experts);
    }


    @Override
    protected void convert(BaseViewHolder helper, ExpertsBean item) {
        GlideUtil.glideCenterCropUrl(mContext, helper.getView(R.id.item_experts_image), item.getPic());
        // update_time holds seconds, and appending "000" turns it into milliseconds for Date, so
        // "1500000000" becomes 1500000000000. A null or non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        helper.setText(R.id.item_experts_text, item.getTitle())
                .setText(R.id.item_experts_author, item.getAuthor())
                .setText(R.id.item_experts_time, DateUtil.getDataString_2(new Date(Long.valueOf(item.getUpdate_time() + "000"))));
    }
}
