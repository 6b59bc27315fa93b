// Stands in for the chat SDK's (Hyphenate/Easemob) EMGroupManager: this app's users join no groups.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** The SDK loads the joined groups from its local store here; in memory there are none to load. */
    public void loadAllGroups() {
    }
}
