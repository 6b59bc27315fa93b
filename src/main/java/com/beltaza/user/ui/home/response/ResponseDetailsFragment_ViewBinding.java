/*
 * Connects ResponseDetailsFragment's five TextView fields to views found by id under the
 * fragment's root view, and later clears them. The constructor performs every lookup when
 * ButterKnife.bind is called. unbind nulls each field and the stored target, so one binding can be
 * unbound only once.
 */
package com.beltaza.user.ui.home.response;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaza.user.R;

public class ResponseDetailsFragment_ViewBinding implements Unbinder {
    private ResponseDetailsFragment target;

    @UiThread
    public ResponseDetailsFragment_ViewBinding(ResponseDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not a TextView, and
        // it names the quoted field in the error.
        target.tvResponseDetailsQuestion = Utils.findRequiredViewAsType(source, R.id.tv_response_details_question, "field 'tvResponseDetailsQuestion'", TextView.class);
        target.tvResponseDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_response_details_name, "field 'tvResponseDetailsName'", TextView.class);
        target.tvResponseDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_response_details_time, "field 'tvResponseDetailsTime'", TextView.class);
        target.tvResponseDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_response_details_content, "field 'tvResponseDetailsContent'", TextView.class);
        target.tvResponseDetailsCopyright = Utils.findRequiredViewAsType(source, R.id.tv_response_details_copyright, "field 'tvResponseDetailsCopyright'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResponseDetailsFragment target = this.target;
        // A second call finds the target already null and throws, so a cleared binding cannot be
        // reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvResponseDetailsQuestion = null;
        target.tvResponseDetailsName = null;
        target.tvResponseDetailsTime = null;
        target.tvResponseDetailsContent = null;
        target.tvResponseDetailsCopyright = null;
    }
}
