/*
 * Binds map suggestion results to rows of ease_item_address, showing the key text of each
 * suggestion in the view with id add.
 */
package com.hyphenate.easeui.ui;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;

public class EaseAddressAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {
    public EaseAddressAdapter() {
        super(R.layout.ease_item_address);
    }
    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        // Only the key field is shown; the other suggestion fields are not used.
        helper.setText(R.id.add,item.key);
    }
}
