package com.beltaza.user.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltaza.user.R;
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
public class ConversationListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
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
    ListView listView = findById(R.id.chat_conversation_list);
    adapter = new ConversationAdapter();
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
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
    if (Looper.myLooper() != Looper.getMainLooper()) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          refresh();
        }
      });
      return;
    }
    if (adapter == null) {
      return;
    }
    adapter.setConversations(loadConversations());
  }

  private List<EMConversation> loadConversations() {
    List<EMConversation> list = new ArrayList<>();
    for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
      if (conversation.getAllMsgCount() > 0) {
        list.add(conversation);
      }
    }
    Collections.sort(list, new Comparator<EMConversation>() {
      @Override
      public int compare(EMConversation a, EMConversation b) {
        long timeA = a.getLastMessage().getMsgTime();
        long timeB = b.getLastMessage().getMsgTime();
        return timeA == timeB ? 0 : (timeA > timeB ? -1 : 1);
      }
    });
    return list;
  }

  private static String nameOf(String conversationId) {
    EaseUser user = EaseUserUtils.getUserInfo(conversationId);
    return TextUtils.isEmpty(user.getNick()) ? conversationId : user.getNick();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    EMConversation conversation = adapter.getItem(position);
    ChatActivity.actionStart(mActivity, conversation.conversationId(), nameOf(conversation.conversationId()));
  }

  /**
   * Rows built in code: name and unread count above, the last message and its time below.
   */
  private class ConversationAdapter extends BaseAdapter {
    private final List<EMConversation> conversations = new ArrayList<>();

    void setConversations(List<EMConversation> list) {
      conversations.clear();
      conversations.addAll(list);
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return conversations.size();
    }

    @Override
    public EMConversation getItem(int position) {
      return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      LinearLayout row = (LinearLayout) convertView;
      if (row == null) {
        row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(parent.getContext());
        name.setTextColor(Color.BLACK);
        name.setTextSize(16);
        row.addView(name);
        TextView last = new TextView(parent.getContext());
        last.setTextColor(Color.GRAY);
        last.setTextSize(14);
        last.setSingleLine(true);
        row.addView(last);
      }
      EMConversation conversation = getItem(position);
      int unread = conversation.getUnreadMsgCount();
      String name = nameOf(conversation.conversationId());
      ((TextView) row.getChildAt(0)).setText(unread > 0 ? name + "  (" + unread + "条未读)" : name);
      EMMessage last = conversation.getLastMessage();
      ((TextView) row.getChildAt(1)).setText(last == null ? ""
          : ChatActivity.textOf(last) + "  " + DateUtils.getTimestampString(new Date(last.getMsgTime())));
      return row;
    }
  }
}
