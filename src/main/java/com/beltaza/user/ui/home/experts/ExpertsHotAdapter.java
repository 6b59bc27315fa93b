/*
 * Binds each hot ExpertsBean to one card of the itme_experts_hot layout in the horizontal header
 * strip. Each card shows the center-cropped picture, the title, the author after a fixed prefix,
 * and the update time.
 */
package com.beltaza.user.ui.home.experts;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.duyangs.baselib.util.DateUtil;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.experts.ExpertsBean;
import com.beltaza.user.util.GlideUtil;

import java.util.Date;

public class ExpertsHotAdapter extends BaseQuickAdapter<ExpertsBean, BaseViewHolder> {

    public ExpertsHotAdapter() {
        super(R.layout.itme_experts_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertsBean item) {
        GlideUtil.glideCenterCropUrl(mContext, helper.getView(R.id.item_experts_hot_image), item.getPic());
        // As in ExpertsAdapter, appending "000" turns the seconds timestamp into milliseconds, and
        // a non-numeric value throws NumberFormatException.
        helper.setText(R.id.item_experts_hot_text, item.getTitle())
                .setText(R.id.item_experts_hot_author, "来自 " + item.getAuthor())
                .setText(R.id.item_experts_hot_time, DateUtil.getDataString_2(new Date(Long.valueOf(item.getUpdate_time() + "000"))));
    }
}
