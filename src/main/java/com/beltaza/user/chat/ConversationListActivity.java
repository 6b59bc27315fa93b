/*
 * Hosts two swipeable pages, the conversation list and the contacts, and keeps the conversation
 * list refreshed as chat events arrive. The toolbar title and the left and right text buttons
 * change with the selected page, and tapping a button jumps to the other page. Between onResume
 * and onStop, an EMMessageListener sends new messages to ChatHelper's notifier and refreshes the
 * list. A local broadcast receiver, registered in initData and unregistered in onDestroy,
 * refreshes the list on contact or group change actions. The activity also pushes and pops itself
 * on ChatHelper's activity stack in step with the listener.
 */
package com.beltaza.user.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.StartActivityUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.beltaza.user.R;
import com.beltaza.user.base.BaseViewPagerAdapter;
import com.beltaza.user.chat.db.InviteMessgeDao;

import java.util.ArrayList;
import java.util.List;

public class ConversationListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
  
  
  /**
   * Kept as a field because the message listener and the broadcast receiver both call refresh on
   * it. It is page 0 of the pager.
   */
  private ConversationListFragment conversationListFragment;
  private ViewPager viewPager;
  /**
   * Source of the unread invitation count read by getUnreadAddressCountTotal.
   */
  private InviteMessgeDao inviteMessgeDao = new InviteMessgeDao();
  private LocalBroadcastManager broadcastManager;
  private BroadcastReceiver broadcastReceiver;
  /**
   * leftText jumps to page 0 and rightText to page 1. Only the button that leads to the other page
   * is visible.
   */
  private TextView leftText, rightText;
  
  /**
   * 跳转入口
   */
  public static void actionStart(Context context) {
    StartActivityUtil.startActivity(context, ConversationListActivity.class);
  }
  
  @Override
  protected int bindLayout() {
    return R.layout.em_ac_conversation;
  }
  
  @Override
  protected void initParams(Bundle intentExtras) {
  }
  
  @Override
  protected boolean initView() {
    // The activity opens on page 0, so its first title matches the conversation page.
    initDefaultBaseToolbar("会话");
    viewPager = findById(R.id.ac_conversation_vp);
    leftText = findById(R.id.ac_conversation_left);
    rightText = findById(R.id.ac_conversation_right);
    //监听
    leftText.setOnClickListener(this);
    rightText.setOnClickListener(this);
    //隐藏左侧的按钮
    leftText.setVisibility(View.GONE);
    //会话列表Fragment
    conversationListFragment = ConversationListFragment.newInstance();
    
    //添加fg
    List<Fragment> fgList = new ArrayList<>();
    // This order fixes the page indexes, with 0 for conversations and 1 for contacts. onClick,
    // onPageSelected and the refresh checks all depend on it.
    fgList.add(conversationListFragment);
    fgList.add(ContactFragment.newInstance());
    //获取fg管理器
    FragmentManager mFgManager = getSupportFragmentManager();
    //绑定适配器
    BaseViewPagerAdapter mAdapter = new BaseViewPagerAdapter(mFgManager, fgList);
    viewPager.setAdapter(mAdapter);
    //设置缓存页面
    viewPager.setOffscreenPageLimit(2);
    //viewpager切换监听
    viewPager.addOnPageChangeListener(this);
    
    return true;
  }
  
  @Override
  protected void initData() {
    // The receiver is registered here, and unregisterBroadcastReceiver in onDestroy undoes it.
    registerBroadcastReceiver();
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ac_conversation_left:
        viewPager.setCurrentItem(0, true);
        break;
      case R.id.ac_conversation_right:
        viewPager.setCurrentItem(1, true);
        break;
      default:
        break;
    }
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
  }
  
  @Override
  public void onPageSelected(int position) {
    LogUtil.i("onPageSelected --- position",String.valueOf(position));
    // These cases must match the order of fgList in initView.
    switch (position) {
      case 0:
        setBarTitle("会话");
        // On the conversation page, only the button leading to contacts is shown.
        rightText.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
        break;
      case 1:
        setBarTitle("联系人");
        // On the contacts page, only the button back to conversations is shown.
        leftText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {
    
  }
  
  /**
   * Active only between onResume and onStop, so chat events are handled while this screen is in
   * the foreground.
   */
  EMMessageListener messageListener = new EMMessageListener() {
    
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
      // 提示新消息
      for (EMMessage message : messages) {
        // Each message goes to ChatHelper's notifier, and the list is refreshed once afterwards
        // for the whole batch.
        ChatHelper.getInstance().getNotifier().onNewMsg(message);
      }
      // Called directly on the callback's thread, unlike refreshUIWithMessage, which goes through
      // runOnUiThread.
      conversationListFragment.refresh();
    }
    
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
      for (EMMessage message : messages) {
        // The cast assumes every message in this callback carries a command body.
        EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
        cmdMsgBody.action();//用来接收透传消息的
      }
      // One UI refresh covers the whole batch, not one per command.
      refreshUIWithMessage();
    }
    
    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }
    
    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> message) {
    }
    
    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
  };
  
  @Override
  protected void onResume() {
    super.onResume();
    ChatHelper sdkHelper = ChatHelper.getInstance();
    // Pushed here and popped in onStop, which keeps ChatHelper's activity stack paired with the
    // listener registration.
    sdkHelper.pushActivity(this);
    // register the event listener when enter the foreground
    EMClient.getInstance().chatManager().addMessageListener(messageListener);
  }
  
  @Override
  protected void onStop() {
    // Teardown runs in the reverse order of onResume: the listener is removed first, then the
    // activity is popped.
    EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    ChatHelper sdkHelper = ChatHelper.getInstance();
    sdkHelper.popActivity(this);
    
    super.onStop();
  }
  
  private void refreshUIWithMessage() {
    // runOnUiThread runs the task at once when already on the UI thread and otherwise posts it.
    runOnUiThread(new Runnable() {
      public void run() {
        // 当前页面如果为会话列表，则刷新页面
        if (viewPager.getCurrentItem() == 0 && conversationListFragment != null) {
          // The refresh is skipped while the contacts page is showing.
          conversationListFragment.refresh();
        }
      }
    });
  }
  
  private void registerBroadcastReceiver() {
    // Local broadcasts stay inside this app's process.
    broadcastManager = LocalBroadcastManager.getInstance(this);
    IntentFilter intentFilter = new IntentFilter();
    // The receiver listens for the two change actions defined in ChatConstant.
    intentFilter.addAction(ChatConstant.ACTION_CONTACT_CHANAGED);
    intentFilter.addAction(ChatConstant.ACTION_GROUP_CHANAGED);
    broadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Reads the unread invitation count on the UI thread.
        updateUnreadAddressLable();
        // 刷新会话列表
        if (viewPager.getCurrentItem() == 0 && conversationListFragment != null) {
          // As in refreshUIWithMessage, the refresh only runs when page 0 is current.
          conversationListFragment.refresh();
        }
        intent.getAction();
      }
    };
    broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
  }
  
  private void unregisterBroadcastReceiver() {
    // Relies on registerBroadcastReceiver having set both broadcastManager and broadcastReceiver.
    broadcastManager.unregisterReceiver(broadcastReceiver);
  }
  
  public void updateUnreadAddressLable() {
    runOnUiThread(new Runnable() {
      public void run() {
        getUnreadAddressCountTotal();
      }
    });
  }
  
  /**
   * get unread event notification count
   */
  public int getUnreadAddressCountTotal() {
    int unreadAddressCountTotal = 0;
    // The count is read from inviteMessgeDao on each call and is not cached.
    unreadAddressCountTotal = inviteMessgeDao.getUnreadMessagesCount();
    return unreadAddressCountTotal;
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistration runs after the base class's onDestroy.
    unregisterBroadcastReceiver();
  }
  
  
}
