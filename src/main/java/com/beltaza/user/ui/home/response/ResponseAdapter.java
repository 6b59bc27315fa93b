/*
 * Fills each row of the question list from one ResponseBean, using the quick-adapter base class,
 * which holds the data list and view holders.
 */
package com.beltaza.user.ui.home.response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.response.ResponseBean;

public class ResponseAdapter extends BaseQuickAdapter<ResponseBean, BaseViewHolder> {

    public ResponseAdapter() {
        super(R.layout.itme_response);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseBean item) {
        // The holder's setters chain, so the time, the question text and the reply land in three
        // TextViews in one statement.
        helper.setText(R.id.tv_response_time, item.getTime())
                .setText(R.id.tv_response_question, item.getContent())
                .setText(R.id.tv_response_content, item.getReply());
    }
}
