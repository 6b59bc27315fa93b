/*
 * A singleton shared by the chat screens. init must run once with a context before the notifier or
 * profile lookups are used: it sets the app context and the Notifier, points EaseUserUtils at the
 * contacts, and adds the global message listener. Chat screens add and remove themselves with
 * pushActivity and popActivity, and that list decides whether incoming messages become
 * notifications. The contacts, the user name and the screen list are guarded by this object's
 * lock, because both SDK callbacks and the UI thread reach them.
 */
package com.beltaza.user.chat;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.beltaza.user.util.MessageEvent;
import com.beltaza.user.util.SharedPreferencesUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's side of chat: login state, the current user and the saved contacts (which the chat kit
 * reads through EaseUserUtils), the chat screens in front, and the notifier for new messages. Every
 * message that arrives posts MessageEvent("update") so the unread icon follows; when no chat screen
 * is in front it is also notified.
 */
public class ChatHelper {
  private static ChatHelper instance;

  private Context appContext;
  private String currentUserName;
  /**
   * Keyed by chat user name; saveContact fills it and the EaseUserUtils provider set in init reads
   * it.
   */
  private final Map<String, EaseUser> contacts = new HashMap<>();
  /**
   * Chat screens currently in front, newest first; while the list is non-empty, notifications are
   * suppressed.
   */
  private final List<Activity> activityList = new ArrayList<>();
  private UserProfileManager userProfileManager;
  private Notifier notifier;

  private ChatHelper() {
  }

  /**
   * Synchronized so that two threads calling it for the first time at once still get one instance.
   */
  public static synchronized ChatHelper getInstance() {
    if (instance == null) {
      instance = new ChatHelper();
    }
    return instance;
  }

  public void init(Context context) {
    appContext = context.getApplicationContext();
    userProfileManager = new UserProfileManager();
    notifier = new Notifier(appContext);
    // From here on, the chat kit's profile lookups are answered from the contacts map.
    EaseUserUtils.setUserProfileProvider(new EaseUserUtils.EaseUserProfileProvider() {
      @Override
      public EaseUser getUser(String username) {
        return getContact(username);
      }
    });
    // the same listener object each time, so a second init does not add it twice
    EMClient.getInstance().chatManager().addMessageListener(messageListener);
  }

  private final EMMessageListener messageListener = new EMMessageListener() {
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
      // With a chat screen in front no notification is made here; ChatActivity notifies for the
      // other conversations itself.
      if (!hasForegroundActivities()) {
        for (EMMessage message : messages) {
          // The notifier is set in init before this listener is added, so it is non-null whenever
          // this runs.
          getNotifier().onNewMsg(message);
        }
      }
      EventBus.getDefault().post(new MessageEvent("update"));
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
  };

  public boolean isLoggedIn() {
    return EMClient.getInstance().isLoggedInBefore();
  }

  /**
   * Logs out of chat and forgets the user's contacts and notifications.
   */
  public void appLogout() {
    EMClient.getInstance().logout(true);
    // Only the shared fields are changed under the lock; logout, the notification cancel and the
    // event post stay outside it.
    synchronized (this) {
      currentUserName = null;
      contacts.clear();
    }
    if (notifier != null) {
      notifier.cancelAll();
    }
    EventBus.getDefault().post(new MessageEvent("update"));
  }

  public synchronized void setCurrentUserName(String username) {
    currentUserName = username;
  }

  public synchronized String getCurrentUserName() {
    // Until setCurrentUserName is called, the SDK's logged-in user is returned.
    if (currentUserName == null) {
      return EMClient.getInstance().getCurrentUser();
    }
    return currentUserName;
  }

  public synchronized void saveContact(EaseUser user) {
    // A user without a name is ignored, since the name is the key; a repeated name replaces the
    // earlier profile.
    if (user != null && user.getUsername() != null) {
      contacts.put(user.getUsername(), user);
    }
  }

  /**
   * The saved profile of this user, or null.
   */
  public synchronized EaseUser getContact(String username) {
    return contacts.get(username);
  }

  public UserProfileManager getUserProfileManager() {
    // Also created here in case init has not run; without init its lookups return early, because
    // appContext is null.
    if (userProfileManager == null) {
      userProfileManager = new UserProfileManager();
    }
    return userProfileManager;
  }

  public Notifier getNotifier() {
    return notifier;
  }

  public synchronized void pushActivity(Activity activity) {
    // A screen that is already listed is not added twice, so a single popActivity removes it
    // completely.
    if (!activityList.contains(activity)) {
      activityList.add(0, activity);
    }
  }

  public synchronized void popActivity(Activity activity) {
    activityList.remove(activity);
  }

  public synchronized boolean hasForegroundActivities() {
    return !activityList.isEmpty();
  }

  /**
   * The current user's own profile: the nickname the app keeps for the logged-in user.
   */
  public class UserProfileManager {
    public void asyncGetCurrentUserInfo() {
      String username = getCurrentUserName();
      // Needs a user name and init's context; otherwise nothing is saved.
      if (TextUtils.isEmpty(username) || appContext == null) {
        return;
      }
      EaseUser user = EaseUserUtils.getUserInfo(username);
      // A nickname saved locally under "nickname" replaces the kit's one when it is set.
      String nickname = SharedPreferencesUtil.getString(appContext, "nickname");
      if (!TextUtils.isEmpty(nickname)) {
        user.setNick(nickname);
      }
      saveContact(user);
    }
  }

  /**
   * Shows a status-bar notification per conversation with the latest message; tapping it opens
   * that chat.
   */
  public static class Notifier {
    private static final String CHANNEL_ID = "chat_message";
    private final Context context;
    private final NotificationManager manager;

    Notifier(Context context) {
      this.context = context;
      manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Channels exist only from Android 8 (API 26) onward; notifications there need one, and each
      // new Notifier creates it again under the same id.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
        manager.createNotificationChannel(
            new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
      }
    }

    public void onNewMsg(EMMessage message) {
      // Only received messages are shown; sent ones, null messages and a missing notification
      // service are skipped.
      if (manager == null || message == null || message.direct() != EMMessage.Direct.RECEIVE) {
        return;
      }
      String conversationId = message.conversationId();
      EaseUser sender = EaseUserUtils.getUserInfo(message.getFrom());
      // The title is the sender's nickname when known, else the sender id.
      String title = TextUtils.isEmpty(sender.getNick()) ? message.getFrom() : sender.getNick();
      String text = message.getBody() instanceof EMTextMessageBody
          ? ((EMTextMessageBody) message.getBody()).getMessage() : "[新消息]";
      Intent intent = ChatActivity.newIntent(context, conversationId, title);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The hash of the conversation id serves as both request code and notification id, so each
      // conversation keeps one notification, replaced by its latest message and removed by cancel.
      // FLAG_UPDATE_CURRENT refreshes the extras of the reused intent.
      PendingIntent pendingIntent = PendingIntent.getActivity(context, conversationId.hashCode(), intent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
          .setSmallIcon(android.R.drawable.stat_notify_chat)
          .setContentTitle(title)
          .setContentText(text)
          .setWhen(message.getMsgTime())
          .setAutoCancel(true)
          .setContentIntent(pendingIntent);
      manager.notify(conversationId.hashCode(), builder.build());
    }

    /**
     * Removes the notification of this conversation (it has been read).
     */
    public void cancel(String conversationId) {
      if (manager != null && conversationId != null) {
        manager.cancel(conversationId.hashCode());
      }
    }

    public void cancelAll() {
      if (manager != null) {
        manager.cancelAll();
      }
    }
  }
}
