package com.beltaza.user.chat.db;

/**
 * The chat data of the user whose chat is open: here only the count of unread invitation
 * notices, kept in memory (no invitations arrive here, so it stays 0). closeDB drops it before
 * another user logs in.
 */
public class ChatDBManager {
  private static ChatDBManager instance;
  private int unreadNotifyCount;

  private ChatDBManager() {
  }

  public static synchronized ChatDBManager getInstance() {
    if (instance == null) {
      instance = new ChatDBManager();
    }
    return instance;
  }

  /**
   * Package-private; others read it through InviteMessgeDao.
   */
  synchronized int getUnreadNotifyCount() {
    return unreadNotifyCount;
  }

  public synchronized void closeDB() {
    // Resets the count, but the instance itself is kept.
    unreadNotifyCount = 0;
  }
}
