/*
 * Holds one static debug flag, parsed from a string that yields true.
 */
package com.beltaza.user.chat;

public class ChatBuildConfig {

  /**
   * 是否在debug模式
   */
  public static final boolean DEBUG = Boolean.parseBoolean("true");

}
