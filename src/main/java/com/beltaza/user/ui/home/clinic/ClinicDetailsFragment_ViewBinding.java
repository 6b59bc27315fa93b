/*
 * Connects ClinicDetailsFragment's five annotated TextView fields to its inflated layout and
 * clears them again on unbind. No click handlers are attached here. The constructor needs the
 * fragment's root view as source.
 */
package com.beltaza.user.ui.home.clinic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaza.user.R;

public class ClinicDetailsFragment_ViewBinding implements Unbinder {
    private ClinicDetailsFragment target;

    @UiThread
    public ClinicDetailsFragment_ViewBinding(ClinicDetailsFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the id is missing or
        // the view is not a TextView.
        target.tvClinicTime = Utils.findRequiredViewAsType(source, R.id.tv_clinic_time, "field 'tvClinicTime'", TextView.class);
        target.tvClinicPhone = Utils.findRequiredViewAsType(source, R.id.tv_clinic_phone, "field 'tvClinicPhone'", TextView.class);
        target.tvClinicLocal = Utils.findRequiredViewAsType(source, R.id.tv_clinic_local, "field 'tvClinicLocal'", TextView.class);
        target.tvClinicService = Utils.findRequiredViewAsType(source, R.id.tv_clinic_service, "field 'tvClinicService'", TextView.class);
        target.abstractTv = Utils.findRequiredViewAsType(source, R.id.abstract_tv, "field 'abstractTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClinicDetailsFragment target = this.target;
        // Unbinding twice throws. After unbind the fragment's fields are null, which
        // ClinicDetailsFragment.onClinicInfo treats as having no view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClinicTime = null;
        target.tvClinicPhone = null;
        target.tvClinicLocal = null;
        target.tvClinicService = null;
        target.abstractTv = null;
    }
}
