/*
 * Binds one clinic row of the home list: a logo loaded through GlideUtil from the clinic's logo
 * file name, the name, address, formatted distance and a rating bar fixed at five stars.
 */
package com.beltaza.user.ui.main;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.ClinicBean;
import com.beltaza.user.util.GlideUtil;
import com.beltaza.user.util.RatingBar;

import java.text.DecimalFormat;

/**
 * @describe：主页适配器
 **/
public class HomeAdapter extends BaseQuickAdapter<ClinicBean, BaseViewHolder> {

    /**
     * Keeps one decimal digit, e.g. "3.456" becomes "3.5" and "12" becomes "12.0"; convert appends
     * "km".
     */
    private DecimalFormat df = new DecimalFormat("######0.0");

    public HomeAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClinicBean item) {
        GlideUtil.glideUrl(mContext, helper.getView(R.id.img_logo), "http://www.dental-clinic.example/uploads/clinic/" + item.getClinicLogo());
        // A missing distance is written back as "0" on the bean so parseDouble never gets null; it
        // then shows as "0.0km".
        if (item.getDistance() == null) {
            item.setDistance("0");
        }
        helper.setText(R.id.tv_name, item.getClinic_name())
                .setText(R.id.tv_distance, df.format(Double.parseDouble(item.getDistance())) + "km")
                .setText(R.id.tv_address, item.getAddress());
        RatingBar ratingBar = helper.getView(R.id.rb_bar);
        ratingBar.setStar(5f);
    }
}
