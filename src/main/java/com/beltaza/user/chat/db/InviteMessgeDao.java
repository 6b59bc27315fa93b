package com.beltaza.user.chat.db;

/**
 * Reads the unread invitation count of the current chat user.
 */
public class InviteMessgeDao {

  /**
   * Holds no state; every call reads the shared ChatDBManager.
   */
  public int getUnreadMessagesCount() {
    return ChatDBManager.getInstance().getUnreadNotifyCount();
  }
}
