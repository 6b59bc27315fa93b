/*
 * Shows the consultation types as a three-column grid of text cells and tracks a single checked
 * position. setCheckPosition redraws every cell, so only the new choice is highlighted, and
 * getChecked turns the position back into its bean, or null when nothing is checked. convert
 * adjusts the margins by column and picks the colours for the checked or normal state.
 */
package com.beltaza.user.ui.main;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;

public class AdvisoryTypeAdapter extends BaseQuickAdapter<ResponseTypeBean, BaseViewHolder> {

    /**
     * -1 means nothing is checked; the fragment sets it back to -1 after a successful submission.
     */
    private int checkPosition = -1;

    public AdvisoryTypeAdapter() {
        super(R.layout.item_advisory_type);
    }

    public void setCheckPosition(int position) {
        checkPosition = position;
        // The whole list is redrawn because the previously checked cell must also revert to its
        // normal style.
        notifyDataSetChanged();
    }

    public ResponseTypeBean getChecked() {
        // The position indexes mData directly; for example, a check position of 4 returns the
        // fifth bean.
        return checkPosition == -1 ? null : mData.get(checkPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseTypeBean item) {
        TextView textView = helper.getView(R.id.tv_type);
        textView.setText(item.getIcon());
        // Middle cells have no side margins; this also clears the margin of an edge cell reused here.
        ((LinearLayout.LayoutParams) textView.getLayoutParams()).setMargins(0, 0, 0, 0);
        //第一个 设置头边距 最后一个尾边距
        if (helper.getLayoutPosition() % 3 == 0) {
            // Positions 0, 3, 6… are the first column and get a left margin of 30 px.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            lp.setMargins(30, 0, 0, 0);
            textView.setLayoutParams(lp);
        }
        // Positions 2, 5, 8… are the last column and get a right margin of 30 px.
        if ((helper.getLayoutPosition()-2) % 3 == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            lp.setMargins(0,0 , 30, 0);
            textView.setLayoutParams(lp);
        }

        // Only the cell whose layout position equals checkPosition gets white text and the checked
        // background; every other cell gets the grey style, which also resets reused cells.
        if (helper.getLayoutPosition() == checkPosition) {
            textView.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            textView.setBackgroundResource(R.drawable.shape_system_box_c);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.bar_grey));
            textView.setBackgroundResource(R.drawable.shape_system_box);
        }
    }
}
