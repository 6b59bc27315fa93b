/*
 * Stands in for com.duyangs.baselib.toolbar.DefaultBarOnClickListener of the duyangs base library.
 */
package com.duyangs.baselib.toolbar;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

/**
 * The usual bar behaviour: the navigation icon (the back arrow) finishes the activity, and menu
 * items are left unhandled.
 */
public class DefaultBarOnClickListener implements BaseToolbar.OnClickListener {
    private final Activity activity;

    private DefaultBarOnClickListener(Activity activity) {
        this.activity = activity;
    }

    public static DefaultBarOnClickListener newInstance(Activity activity) {
        return new DefaultBarOnClickListener(activity);
    }

    @Override
    public void navigationOnClick(View v) {
        activity.finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
