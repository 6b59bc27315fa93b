/*
 * Rebuilds its list from the chat SDK's conversations on initData, on onResume and on every
 * refresh call, leaving out empty conversations and sorting by last message time. refresh is
 * public and moves itself to the main thread, so other code may call it from SDK callbacks; it
 * does nothing until initView has made the adapter. Names come from EaseUserUtils, which
 * ChatHelper points at its saved contacts.
 */
package com.beltaza.user.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.beltaza.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.duyangs.baselib.BaseFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * First page of ConversationListActivity: the current user's conversations that hold messages,
 * newest first, each with its name, unread count and last message; a tap opens the chat.
 */
public class ConversationListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
  /**
   * Bound to the main looper, so posts from any thread run on the UI thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private ConversationAdapter adapter;

  public static ConversationListFragment newInstance() {
    return new ConversationListFragment();
  }

  @Override
  protected int bindLayout() {
    return R.layout.chat_fg_conversation;
  }

  @Override
  protected void initView(View rootView, Bundle savedInstanceState) {
    RecyclerView recyclerView = findById(R.id.chat_conversation_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    adapter = new ConversationAdapter();
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }

  @Override
  protected void initData() {
    refresh();
  }

  @Override
  public void onResume() {
    super.onResume();
    refresh();
  }

  /**
   * Reloads the list; may be called from any thread (the list itself changes on the main thread).
   */
  public void refresh() {
    // Off the main thread, the call posts itself again and returns; the posted call then passes
    // this check.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          refresh();
        }
      });
      return;
    }
    // Before initView has run there is no adapter to fill.
    if (adapter == null) {
      return;
    }
    adapter.setNewData(loadConversations());
  }

  private List<EMConversation> loadConversations() {
    List<EMConversation> list = new ArrayList<>();
    for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
      // Conversations without any message are left out.
      if (conversation.getAllMsgCount() > 0) {
        list.add(conversation);
      }
    }
    Collections.sort(list, new Comparator<EMConversation>() {
      @Override
      public int compare(EMConversation a, EMConversation b) {
        long timeA = a.getLastMessage().getMsgTime();
        long timeB = b.getLastMessage().getMsgTime();
        // Compares explicitly, newest first, instead of casting a long difference to int, which
        // could overflow: times 5 and 3 give -1, so 5 sorts first.
        return timeA == timeB ? 0 : (timeA > timeB ? -1 : 1);
      }
    });
    return list;
  }

  private static String nameOf(String conversationId) {
    EaseUser user = EaseUserUtils.getUserInfo(conversationId);
    // Falls back to the id when no nickname is saved, as ChatActivity does when its title is
    // empty.
    return TextUtils.isEmpty(user.getNick()) ? conversationId : user.getNick();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The adapter parameter is the raw BaseQuickAdapter type, so the item must be cast.
    EMConversation conversation = (EMConversation) adapter.getItem(position);
    // The name passed here becomes the chat screen's title and the label on the other side's
    // messages.
    ChatActivity.actionStart(mActivity, conversation.conversationId(), nameOf(conversation.conversationId()));
  }

  /**
   * Name and unread count above, the last message and its time below.
   */
  private static class ConversationAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {
    ConversationAdapter() {
      super(R.layout.chat_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMConversation conversation) {
      // For example, 3 unread messages show the name followed by (3条未读); 0 shows the name alone.
      int unread = conversation.getUnreadMsgCount();
      String name = nameOf(conversation.conversationId());
      EMMessage last = conversation.getLastMessage();
      // The second line joins the same text ChatActivity shows for that message with its formatted
      // time, or stays empty when there is no last message.
      helper.setText(R.id.chat_item_title, unread > 0 ? name + "  (" + unread + "条未读)" : name)
          .setText(R.id.chat_item_text, last == null ? ""
              : ChatActivity.textOf(last) + "  " + DateUtils.getTimestampString(new Date(last.getMsgTime())));
    }
  }
}
