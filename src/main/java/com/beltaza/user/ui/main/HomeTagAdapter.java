/*
 * Binds one category icon cell: its label text and a circular image loaded through GlideUtil from
 * the icon's image file name.
 */
package com.beltaza.user.ui.main;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.IndexIconBean;
import com.beltaza.user.util.GlideUtil;

/**
 * @describe：主页顶部图标适配器
 **/
public class HomeTagAdapter extends BaseQuickAdapter<IndexIconBean, BaseViewHolder> {

    public HomeTagAdapter() {
        super(R.layout.item_home_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexIconBean item) {
        // The icon field doubles as the label; HomeFragment passes the same value to
        // TagListActivity when the cell is clicked.
        helper.setText(R.id.name, item.getIcon());
        GlideUtil.glideCircleUrl(mContext, helper.getView(R.id.image), "http://www.dental-clinic.example/uploads/icons/" + item.getIcon_image());
    }
}
