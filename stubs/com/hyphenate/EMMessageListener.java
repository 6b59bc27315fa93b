// Stands in for the chat SDK's (Hyphenate/Easemob) EMMessageListener: hears the messages that arrive.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    /** Chat messages that arrived (already added to their conversations). */
    void onMessageReceived(List<EMMessage> messages);

    /** Command (pass-through) messages that arrived; they are kept in no conversation. */
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
