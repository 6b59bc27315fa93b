/*
 * Stands in for com.duyangs.baselib.AppManager of the duyangs base library.
 */
package com.duyangs.baselib;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in the order they were last created or resumed. BaseActivity adds
 * itself in onCreate, moves itself to the top in onResume and leaves in onDestroy.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the activity on top, or moves it there when it is already kept.
     */
    public synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity on top, or null when none is open.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The running application: taken from the current activity, else from the process's
     * ActivityThread. Null only when neither is there.
     */
    public Application getApplication() {
        Activity activity = currentActivity();
        if (activity != null && activity.getApplication() != null) {
            return activity.getApplication();
        }
        try {
            Method currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Application) currentApplication.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
