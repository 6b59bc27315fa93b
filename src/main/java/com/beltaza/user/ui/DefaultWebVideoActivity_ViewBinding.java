/*
 * Butter Knife binding that fills DefaultWebVideoActivity's defaultWebParent from the view with id
 * default_web_parent and clears it again on unbind.
 */
package com.beltaza.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaza.user.R;

public class DefaultWebVideoActivity_ViewBinding implements Unbinder {
    private DefaultWebVideoActivity target;

    @UiThread
    public DefaultWebVideoActivity_ViewBinding(DefaultWebVideoActivity target) {
        // Without an explicit source view, it searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DefaultWebVideoActivity_ViewBinding(DefaultWebVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a RelativeLayout, naming
        // the field in the message.
        target.defaultWebParent = Utils.findRequiredViewAsType(source, R.id.default_web_parent, "field 'defaultWebParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DefaultWebVideoActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.defaultWebParent = null;
    }
}
