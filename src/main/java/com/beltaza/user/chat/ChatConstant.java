/*
 * Adds chat-specific string keys to the constants inherited from EaseConstant: reserved list-item
 * usernames for new friends, chat rooms, robots and groups, account-state reasons, the local
 * broadcast actions for contact and group changes, and a robot message attribute key.
 */
package com.beltaza.user.chat;

import com.hyphenate.easeui.EaseConstant;

/**
 * ConversationListActivity listens for the two ACTION values defined here.
 */
public class ChatConstant extends EaseConstant {
  /**
   * 新的朋友
   */
  public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
  /**
   * 聊天室
   */
  public static final String CHAT_ROOM = "item_chatroom";
  /**
   * 机器人
   */
  public static final String CHAT_ROBOT = "item_robots";
  /**
   * 账号已被移除
   */
  public static final String ACCOUNT_REMOVED = "account_removed";
  /**
   * 账号冲突
   */
  public static final String ACCOUNT_CONFLICT = "conflict";
  /**
   * 此用户被封
   */
  public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
  /**
   * 群组
   */
  public static final String GROUP_USERNAME = "item_groups";
  /**
   * 联系人变化
   */
  public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
  /**
   * 群变化
   */
  public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
  /**
   * 机器人消息类型的消息属性
   */
  public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
}
