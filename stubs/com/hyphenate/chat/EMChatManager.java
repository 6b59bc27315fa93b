// Stands in for the chat SDK's (Hyphenate/Easemob) EMChatManager: conversations kept in memory on this
// device, one set per logged-in user. receiveMessage(...) is how a message from the other side arrives.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** user name -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    private synchronized Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        String key = user == null ? "" : user;
        Map<String, EMConversation> map = store.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            store.put(key, map);
        }
        return map;
    }

    /** Everything is in memory already; kept for the SDK's call order after login. */
    public void loadAllConversations() {
        conversations();
    }

    /** The current user's conversations by id (a copy). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        Map<String, EMConversation> map = conversations();
        EMConversation conversation = map.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    /** Sum of the unread (received, not yet read) messages over the current user's conversations. */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Adds the message to its conversation. It is sent when a user is logged in, failed otherwise.
     */
    public void sendMessage(EMMessage message) {
        boolean online = EMClient.getInstance().isConnected();
        if (message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMConversation conversation = getConversation(message.conversationId(), typeOf(message), true);
        conversation.appendMessage(message);
        // The status is settled before this returns; the real SDK sends in the background and
        // reports the outcome through the message's callback.
        message.setStatus(online ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
    }

    /**
     * A message from the other side arrives for the logged-in user: a chat message goes into its
     * conversation as unread, a command message is kept nowhere; then the listeners hear it. Returns
     * false (and delivers nothing) while no user is logged in.
     */
    public boolean receiveMessage(EMMessage message) {
        if (!EMClient.getInstance().isConnected()) {
            return false;
        }
        if (message.getTo() == null) {
            message.setTo(EMClient.getInstance().getCurrentUser());
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        List<EMMessage> arrived = Collections.singletonList(message);
        if (message.getType() == EMMessage.Type.CMD) {
            for (EMMessageListener listener : listeners) {
                listener.onCmdMessageReceived(arrived);
            }
            return true;
        }
        message.setUnread(true);
        getConversation(message.conversationId(), typeOf(message), true).appendMessage(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(arrived);
        }
        return true;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        switch (message.getChatType()) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }
}
