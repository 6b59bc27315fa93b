/*
 * Binds each consultation record to the shared item_history row. The time goes in as plain text,
 * while status, clinic, doctor and content are built as spannable strings in which a fixed label
 * is followed by the coloured value. Values are taken from the record as they are, with no
 * formatting.
 */
package com.beltaza.user.ui.more;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.duyangs.baselib.util.TextSpannableUtil;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.advisory.AdvisoryListInfoBean;

/**
 * 我的咨询记录Adapter
 */
public class MyAdvisoryAdapter extends BaseQuickAdapter<AdvisoryListInfoBean, BaseViewHolder> {
    public MyAdvisoryAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvisoryListInfoBean item) {
        //时间
        helper.setText(R.id.tv_time, item.getTime());
        //是否完成
        TextView tvStart = helper.getView(R.id.tv_start);
        // A state of "0" shows the unfinished label and any other value shows the finished one.
        // The state must not be null, since equals is called on it.
        tvStart.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText(item.getState().equals("0") ? "未完成" : "已完成")
                        .setTextColorSpan(R.color.colorBlue)
                        .build())
                .toSpannableString());
        //诊所
        TextView tvClinic = helper.getView(R.id.tv_clinic);
        // Each of the three info lines joins an uncoloured label with the record's value, coloured
        // black through a colour resource id, so only the value stands out.
        tvClinic.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder().setText("咨询诊所：").build())
                .addText(new TextSpannableUtil.TextStyle.Builder().setText(item.getClinic_name()).setTextColorSpan(R.color.colorBlack).build())
                .toSpannableString());
        //医生
        TextView tvDoctor = helper.getView(R.id.tv_doctor);
        tvDoctor.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder().setText("咨询医师：").build())
                .addText(new TextSpannableUtil.TextStyle.Builder().setText(item.getDoctor_name()).setTextColorSpan(R.color.colorBlack).build())
                .toSpannableString());
        //内容
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder().setText("咨询内容：").build())
                .addText(new TextSpannableUtil.TextStyle.Builder().setText(item.getContent()).setTextColorSpan(R.color.colorBlack).build())
                .toSpannableString());
    }
}
