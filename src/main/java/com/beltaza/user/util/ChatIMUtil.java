/*
 * Logs the current user into the Hyphenate chat SDK and keeps local chat data in step with the app
 * user. chatLogin checks the network and credentials, closes the local chat database, then calls
 * the SDK's asynchronous login. On success it loads groups and conversations and refreshes the
 * cached nickname through updateIMUserInfo. getUnreadMsgCountTotal depends on those loaded
 * conversations to give an unread count.
 */
package com.beltaza.user.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.duyangs.baselib.util.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.chat.ChatHelper;
import com.beltaza.user.chat.db.ChatDBManager;

public class ChatIMUtil {

    /**
     * The same customer id is used as both the chat login name and the password. The checks run in
     * order (network, then id, then password), and the first failure shows a toast and returns
     * before the SDK is touched.
     */
    public static void chatLogin(final Context context) {
        String userIMid = App.getApp().getCustomerId(); //登录id默认为用户id
        String password = App.getApp().getCustomerId(); //登录密码默认为用户id


        if (!EaseCommonUtils.isNetWorkConnected(context)) {
            ToastUtil.showShortCenter(context, R.string.network_isnot_available);
            return;
        }
        if (TextUtils.isEmpty(userIMid)) {
            ToastUtil.showShortCenter(context, R.string.User_name_cannot_be_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortCenter(context, R.string.Password_cannot_be_empty);
            return;
        }

        //先关闭ChatDBManager
        ChatDBManager.getInstance().closeDB();

        // 调用sdk登陆方法登陆聊天服务器
        ChatHelper.getInstance().setCurrentUserName(userIMid);
        Log.d("LoginActivity", "EMClient.getInstance().login");
        EMClient.getInstance().login(userIMid, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("LoginActivity", "login: onSuccess");
                // Pulls groups and conversations from local storage into memory, so unread counts
                // and conversation lists are filled after login.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // get user's info
                ChatHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                //更新本地会话用户昵称
                updateIMUserInfo();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("LoginActivity", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d("LoginActivity", "login: onError: " + code);
                // SDK callbacks may arrive off the UI thread, so the toast is posted to the main
                // looper; the SDK's error message is passed into the formatted string.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortCenter(context, context.getString(R.string.chat_login_failed, message));
                    }
                });
            }
        });

    }

    /**
     * 根据会话列表获取新消息计数
     *
     * @return 环信SDK中会话列表汇总的新消息计数, 不包含聊天室会话计数
     */
    public static int getUnreadMsgCountTotal() {
        // Subtracts chat-room unread counts from the SDK total. For example, a total of 10 with
        // chat rooms holding 3 and 2 unread returns 5. Conversations must be loaded first or both
        // sums may be low.
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    /**
     * 更新本地环信用户缓存昵称
     */
    public static void updateIMUserInfo() {
        // Takes the nickname stored under the "nickname" key in SharedPreferences, sets it on the
        // cached chat user for the customer id, and saves it through ChatHelper.
        EaseUser Iminfo = EaseUserUtils.getUserInfo(App.getApp().getCustomerId());
        Iminfo.setNick(SharedPreferencesUtil.getString(App.getApp(), "nickname"));
        ChatHelper.getInstance().saveContact(Iminfo);
    }
}
