/*
 * Opens the conversation in initData, then redraws it through refresh each time the screen
 * resumes, a message is sent or messages arrive. While resumed, the screen registers itself with
 * ChatHelper as a foreground screen and as a message listener, and onStop undoes both. Being
 * registered keeps ChatHelper's own listener from posting notifications while the screen is shown.
 * newIntent and actionStart share one extras bundle, so a notification tap and in-app navigation
 * open the screen the same way.
 */
package com.beltaza.user.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltaza.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One conversation: its messages oldest first, a text box and send. While the screen is in front,
 * the conversation counts as read and arriving messages of it show at once; messages of other
 * conversations go to the notifier.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMMessageListener {
  private static final String EXTRA_TITLE = "title";

  private String imId;
  private String title;
  /**
   * Stays null until initData finds a usable imId; onResume and refresh do nothing while it is
   * null.
   */
  private EMConversation conversation;
  private RecyclerView messageList;
  private EditText inputEdit;
  private MessageAdapter adapter;

  /**
   * 跳转入口
   *
   * @param imId  会话（对方）的聊天id
   * @param title 标题
   */
  public static void actionStart(Context context, String imId, String title) {
    StartActivityUtil.startActivity(context, ChatActivity.class, extras(imId, title));
  }

  /**
   * ChatHelper.Notifier uses this to build the intent that runs when a notification is tapped.
   */
  static Intent newIntent(Context context, String imId, String title) {
    Intent intent = new Intent(context, ChatActivity.class);
    intent.putExtras(extras(imId, title));
    return intent;
  }

  private static Bundle extras(String imId, String title) {
    Bundle bundle = new Bundle();
    bundle.putString(ChatConstant.EXTRA_USER_ID, imId);
    bundle.putString(EXTRA_TITLE, title);
    return bundle;
  }

  @Override
  protected int bindLayout() {
    return R.layout.chat_activity;
  }

  @Override
  protected void initParams(Bundle intentExtras) {
    imId = intentExtras.getString(ChatConstant.EXTRA_USER_ID);
    title = intentExtras.getString(EXTRA_TITLE);
  }

  @Override
  protected boolean initView() {
    initDefaultBaseToolbar(TextUtils.isEmpty(title) ? (imId == null ? "" : imId) : title);
    messageList = findById(R.id.chat_message_list);
    inputEdit = findById(R.id.chat_input);
    Button sendButton = findById(R.id.chat_send);
    sendButton.setOnClickListener(this);
    messageList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MessageAdapter();
    messageList.setAdapter(adapter);
    return true;
  }

  @Override
  protected void initData() {
    // With no id there is no conversation to open; finishing here leaves conversation null, so
    // onResume returns early.
    if (TextUtils.isEmpty(imId)) {
      toast("无法打开会话");
      finish();
      return;
    }
    // The final true asks the chat SDK to create the conversation if none exists yet, so a first
    // chat opens empty instead of null.
    conversation = EMClient.getInstance().chatManager()
        .getConversation(imId, EMConversation.EMConversationType.Chat, true);
    refresh();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (conversation == null) {
      return;
    }
    // While this screen is listed, ChatHelper skips notifications for all incoming messages;
    // onStop removes it again.
    ChatHelper.getInstance().pushActivity(this);
    EMClient.getInstance().chatManager().addMessageListener(this);
    // Refreshing on resume picks up the messages that arrived while the screen was stopped.
    refresh();
  }

  @Override
  protected void onStop() {
    EMClient.getInstance().chatManager().removeMessageListener(this);
    ChatHelper.getInstance().popActivity(this);
    super.onStop();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.chat_send) {
      sendText();
    }
  }

  private void sendText() {
    String content = inputEdit.getText().toString().trim();
    if (content.isEmpty()) {
      toast("不能发送空消息");
      return;
    }
    EMMessage message = EMMessage.createTxtSendMessage(content, imId);
    EMClient.getInstance().chatManager().sendMessage(message);
    inputEdit.setText("");
    // This catches only a failure already set when sendMessage returns; later failures show in the
    // list as 发送失败 on the next refresh.
    if (message.status() == EMMessage.Status.FAIL) {
      toast("发送失败，请重新登录");
    }
    refresh();
  }

  /**
   * Marks the conversation read and shows its messages.
   */
  private void refresh() {
    if (conversation == null) {
      return;
    }
    conversation.markAllMessagesAsRead();
    ChatHelper.Notifier notifier = ChatHelper.getInstance().getNotifier();
    if (notifier != null) {
      // The notification for this conversation is removed too, since its messages now count as
      // read.
      notifier.cancel(imId);
    }
    // Copied into a new list so the adapter's data stays separate from the list the SDK returns.
    adapter.setNewData(new ArrayList<>(conversation.getAllMessages()));
    if (adapter.getItemCount() > 0) {
      messageList.scrollToPosition(adapter.getItemCount() - 1);
    }
  }

  @Override
  public void onMessageReceived(final List<EMMessage> messages) {
    // SDK listener callbacks may come off the main thread, so the work moves there before any view
    // is touched.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        for (EMMessage message : messages) {
          // Messages of other conversations go to the notifier here, because ChatHelper sees this
          // screen in front and does not notify; this chat's own messages simply appear through
          // refresh.
          if (!imId.equals(message.conversationId()) && ChatHelper.getInstance().getNotifier() != null) {
            ChatHelper.getInstance().getNotifier().onNewMsg(message);
          }
        }
        refresh();
      }
    });
  }

  @Override
  public void onCmdMessageReceived(List<EMMessage> messages) {
  }

  @Override
  public void onMessageReadAckReceived(List<EMMessage> messages) {
  }

  @Override
  public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
  }

  @Override
  public void onMessageChanged(EMMessage message, Object change) {
  }

  /**
   * Text messages give their text; any other type gives its type name in brackets, so an IMAGE
   * message reads [image].
   */
  static String textOf(EMMessage message) {
    if (message.getBody() instanceof EMTextMessageBody) {
      return ((EMTextMessageBody) message.getBody()).getMessage();
    }
    // Locale.ROOT keeps the lowercasing independent of the device language.
    return "[" + message.getType().name().toLowerCase(Locale.ROOT) + "]";
  }

  /**
   * Who and when above, the text below; own messages on the right.
   */
  private class MessageAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {
    MessageAdapter() {
      super(R.layout.chat_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMessage message) {
      boolean mine = message.direct() == EMMessage.Direct.SEND;
      // The other side is labelled with the screen title, or with the sender id when no title was
      // given.
      String who = mine ? "我" : (TextUtils.isEmpty(title) ? message.getFrom() : title);
      String info = who + "  " + DateUtils.getTimestampString(new Date(message.getMsgTime()));
      if (mine && message.status() == EMMessage.Status.FAIL) {
        info += "  发送失败";
      }
      helper.setText(R.id.chat_item_title, info).setText(R.id.chat_item_text, textOf(message));
      ((LinearLayout) helper.itemView).setGravity(mine ? Gravity.END : Gravity.START);
    }
  }
}
