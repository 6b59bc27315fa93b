// Stands in for the chat UI kit's (EaseUI) EaseUserUtils: finds a chat user's profile through the
// provider the app sets.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    public interface EaseUserProfileProvider {
        /** The app's stored profile of this user, or null when it has none. */
        EaseUser getUser(String username);
    }

    private static volatile EaseUserProfileProvider provider;

    public static void setUserProfileProvider(EaseUserProfileProvider userProfileProvider) {
        provider = userProfileProvider;
    }

    /** The stored profile, or a new one holding only the user name. */
    public static EaseUser getUserInfo(String username) {
        EaseUserProfileProvider current = provider;
        EaseUser user = current == null ? null : current.getUser(username);
        return user != null ? user : new EaseUser(username);
    }
}
