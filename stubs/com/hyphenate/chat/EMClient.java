// Stands in for the chat SDK's (Hyphenate/Easemob) EMClient: login state kept in memory on this device,
// no chat server. A login with a user name and password logs that user in.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Reports through the callback on the calling thread. */
    public void login(String userName, String password, EMCallBack callback) {
        String error = null;
        int code = 0;
        synchronized (this) {
            if (TextUtils.isEmpty(userName)) {
                code = EMError.INVALID_USER_NAME;
                error = "user name is empty";
            } else if (TextUtils.isEmpty(password)) {
                code = EMError.INVALID_PASSWORD;
                error = "password is empty";
            } else if (currentUser != null && !currentUser.equals(userName)) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "another user is already logged in";
            } else {
                // Any non-empty password logs the user in here, while the SDK's login has the chat
                // server check the password.
                currentUser = userName;
            }
        }
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            if (currentUser == null) {
                return EMError.USER_NOT_LOGIN;
            }
            currentUser = null;
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        int code = logout(unbindToken);
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, "not logged in");
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Without a server, being connected is being logged in. */
    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
