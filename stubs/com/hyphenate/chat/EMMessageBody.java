// Stands in for the chat SDK's (Hyphenate/Easemob) EMMessageBody: the content carried by a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
