/*
 * Binds ContactBean items to rows of a contact list.
 */
package com.beltaza.user.chat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.contact.ContactBean;

public class ContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
  
  public ContactAdapter() {
    // Every row is inflated from this one layout by the base adapter.
    super(R.layout.em_item_contact);
  }
  
  /**
   * Called for each bound row with that row's ContactBean.
   */
  @Override
  protected void convert(BaseViewHolder helper, ContactBean item) {
  
  }
}
