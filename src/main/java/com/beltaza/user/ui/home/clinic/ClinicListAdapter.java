/*
 * Binds each clinic search result to one row of item_clinic_list. The logo is loaded
 * center-cropped from a fixed upload path plus the bean's logo file name. The address field shows
 * the opening and closing times joined by two dashes.
 */
package com.beltaza.user.ui.home.clinic;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.search.SearchClinicBean;
import com.beltaza.user.util.GlideUtil;

public class ClinicListAdapter extends BaseQuickAdapter<SearchClinicBean, BaseViewHolder> {

    public ClinicListAdapter() {
        super(R.layout.item_clinic_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchClinicBean item) {
        GlideUtil.glideCenterCropUrl(mContext, helper.getView(R.id.img_logo), "http://www.image-host.example/uploads/clinic/" + item.getClinicLogo());
        helper.setText(R.id.tv_name, item.getClinic_name())
                .setText(R.id.tv_address, item.getOpen_time() + "--" + item.getClose_time());
    }
}
