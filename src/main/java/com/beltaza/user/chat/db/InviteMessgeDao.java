package com.beltaza.user.chat.db;

/**
 * Reads and writes the unread invitation count of the current chat user.
 */
public class InviteMessgeDao {

  public int getUnreadMessagesCount() {
    return ChatDBManager.getInstance().getUnreadNotifyCount();
  }

  public void saveUnreadMessageCount(int count) {
    ChatDBManager.getInstance().setUnreadNotifyCount(count);
  }
}
