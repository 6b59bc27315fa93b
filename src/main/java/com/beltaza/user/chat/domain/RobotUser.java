/*
 * Chat user for a robot, with its username stored in lower case.
 */
package com.beltaza.user.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

  public RobotUser(String username) {
    super(username.toLowerCase());
  }

}
