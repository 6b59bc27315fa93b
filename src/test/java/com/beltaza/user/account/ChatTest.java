/*
 * Exercises the chat screens with the ready account logged in. A message received from the service
 * account changes the toolbar icon. The icon opens a chat with that account, where an empty send
 * is refused and typed text appears. The conversation list shows a conversation made by sending,
 * opens it on tap and pages to the contacts. Messages are put straight into the EMClient chat
 * manager rather than sent over a network.
 */
package com.beltaza.user.account;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.beltaza.user.R;
import com.beltaza.user.chat.ChatActivity;
import com.beltaza.user.chat.ChatConstant;
import com.beltaza.user.chat.ConversationListActivity;
import com.beltaza.user.ui.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AccountTestBase {

    private static int icon(MenuItem item) {
        // Drawables have no useful equality, so icons are compared by the resource id they were
        // created from.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void chatWithTheServiceFromTheToolbarIcon() {
        logIn();
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        MenuItem item = main.getBaseToolbar().getMenu().findItem(R.id.action_icon);
        EMMessage incoming = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // kefu01 is the chat id logIn stores, so this arrives as a message from the service.
        incoming.setFrom("kefu01");
        incoming.addBody(new EMTextMessageBody("您好，请问哪里不舒服？"));
        EMClient.getInstance().chatManager().receiveMessage(incoming);
        idle();
        // After the message arrives the toolbar icon shows the unread mark.
        assertEquals(R.mipmap.icon_news_done, icon(item));

        main.getBaseToolbar().getMenu().performIdentifierAction(R.id.action_icon, 0);
        Intent toChat = nextStarted();
        assertEquals("kefu01", toChat.getStringExtra(ChatConstant.EXTRA_USER_ID));
        // The main screen is paused while the chat is open and resumed afterwards, as it would be
        // when another screen covers it.
        controller.pause();
        ChatActivity chat = open(toChat);
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        assertTrue(texts(messages).contains("您好，请问哪里不舒服？"));
        click(chat, R.id.chat_send);
        // An empty input is refused with a toast and adds no message to the list.
        assertEquals("不能发送空消息", lastToast());
        type(chat, R.id.chat_input, "我想约洗牙");
        click(chat, R.id.chat_send);
        assertTrue(texts(messages).contains("我想约洗牙"));

        controller.resume();
        // Back on the main screen after the message was shown in the chat, the icon returns to the
        // no-news one.
        assertEquals(R.mipmap.icon_news_none, icon(item));
    }

    @Test
    public void conversationListAndContactsPages() {
        logIn();
        startMain();
        // Sending to kefu02 creates that conversation before the list screen loads.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", "kefu02"));
        ConversationListActivity screen = start(ConversationListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.chat_conversation_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        int row = 0;
        while (!"kefu02".equals(((EMConversation) adapter.getItem(row)).conversationId())) row++;
        assertTrue(texts(list).contains("在吗"));
        // The contact-changed broadcast makes the screen reload; the message must still be listed
        // afterwards.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(ChatConstant.ACTION_CONTACT_CHANAGED));
        idle();
        assertTrue(texts(list).contains("在吗"));
        click(list.getLayoutManager().findViewByPosition(row));
        Intent toChat = nextStarted();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        assertEquals("kefu02", toChat.getStringExtra(ChatConstant.EXTRA_USER_ID));

        click(screen, R.id.ac_conversation_right);
        // The right toolbar button moves the pager to page 1 and changes the title to the contacts
        // page.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.ac_conversation_vp)).getCurrentItem());
        assertEquals("联系人", screen.getBaseToolbar().getTitleView().getText().toString());
    }
}
