/*
 * Binds each appointment to the shared item_history row, reusing its four text slots. The time
 * slot holds the order time and the status slot holds the order status. The clinic, doctor and
 * content slots hold labelled values for clinic, doctor, and the booked date and time. Labels are
 * plain, and values are coloured through colour resource ids.
 */
package com.beltaza.user.ui.more;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.duyangs.baselib.util.TextSpannableUtil;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.appointment.AppointmentListInfoBean;

/**
 * 我的预约历史Adapter
 */
public class MyAppointmentAdapter extends BaseQuickAdapter<AppointmentListInfoBean, BaseViewHolder> {
    public MyAppointmentAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentListInfoBean item) {
        //时间
        helper.setText(R.id.tv_time, item.getOrderTime());
        //订单状态
        TextView tvStart = helper.getView(R.id.tv_start);
        // The order status is shown exactly as received, with no mapping from codes to labels.
        tvStart.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText(item.getOrderStatus())
                        .setTextColorSpan(R.color.colorBlue)
                        .build())
                .toSpannableString());
        //诊所
        TextView tvClinic = helper.getView(R.id.tv_clinic);
        tvClinic.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder().setText("预约诊所：").build())
                .addText(new TextSpannableUtil.TextStyle.Builder().setText(item.getClinic_name()).setTextColorSpan(R.color.colorBlack).build())
                .toSpannableString());
        //医生
        TextView tvDoctor = helper.getView(R.id.tv_doctor);
        tvDoctor.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder().setText("预约医师：").build())
                .addText(new TextSpannableUtil.TextStyle.Builder().setText(item.getDoctor_name()).setTextColorSpan(R.color.colorBlack).build())
                .toSpannableString());
        //预约时间
        TextView tvContent = helper.getView(R.id.tv_content);
        // The booked slot is the target date and the hold time joined by one space. String
        // concatenation turns a null part into the text null, for example a missing hold time
        // gives the date followed by null.
        tvContent.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder().setText("预约时间：").build())
                .addText(new TextSpannableUtil.TextStyle.Builder().setText(item.getTargetDate() + " " + item.getHold_time()).setTextColorSpan(R.color.colorBlack).build())
                .toSpannableString());
    }
}
