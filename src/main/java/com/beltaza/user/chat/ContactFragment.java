/*
 * Shows contacts in a vertical RecyclerView and opens a chat with the contact that is tapped. The
 * fragment builds its ContactAdapter in initView and acts as its own item-click listener, so a tap
 * flows from the adapter to onItemClick and then to ChatActivity with the contact's username and
 * sales_name.
 */
package com.beltaza.user.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duyangs.baselib.BaseFragment;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.contact.ContactBean;

import java.util.List;

public class ContactFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
  private ContactAdapter adapter;
  private RecyclerView recyclerView;
  
  public static ContactFragment newInstance() {
    return new ContactFragment();
  }
  
  @Override
  protected int bindLayout() {
    return R.layout.em_fg_contact;
  }
  
  @Override
  protected void initView(View rootView, Bundle savedInstanceState) {
    recyclerView = findById(R.id.fg_contact_rv);
    adapter = new ContactAdapter();
    // Rows scale in as they appear.
    adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    // A LinearLayoutManager gives a single vertical column.
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }
  
  @Override
  protected void initData() {
    
  }
  
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The adapter passed in is the one set in initView, and the cast relies on its items being
    // ContactBean.
    ContactBean model = (ContactBean) adapter.getItem(position);
    // The chat is keyed by the contact's username, and sales_name is passed along with it.
    ChatActivity.actionStart(mActivity, model.username, model.sales_name);
  }
  
  private void setEaseUserInfo(List<ContactBean> contacts) {
  }
}
