/*
 * Binds each TagDoctorBean to one row of item_doctor_list: a center-cropped photo loaded from a
 * fixed upload path plus the photo file name, the doctor's name, and the clinic name after a fixed
 * label.
 */
package com.beltaza.user.ui.home.doctor;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.tag.TagDoctorBean;
import com.beltaza.user.util.GlideUtil;

public class DoctorListAdapter extends BaseQuickAdapter<TagDoctorBean, BaseViewHolder> {

    public DoctorListAdapter() {
        super(R.layout.item_doctor_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagDoctorBean item) {
        GlideUtil.glideCenterCropUrl(mContext, helper.getView(R.id.logo_img), "http://www.image-host.example/uploads/doctor/" + item.getPhoto());
        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.clinic_tv, "所在诊所：" + item.getClinic_name());

    }
}
