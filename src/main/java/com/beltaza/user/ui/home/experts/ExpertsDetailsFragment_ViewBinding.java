/*
 * Connects the six view fields of ExpertsDetailsFragment to views in a given layout and
 * disconnects them again. The constructor looks up each view by id and assigns it to the matching
 * field. unbind nulls every field and drops the target, and it can run only once per binding.
 */
package com.beltaza.user.ui.home.experts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaza.user.R;

public class ExpertsDetailsFragment_ViewBinding implements Unbinder {
  private ExpertsDetailsFragment target;

  @UiThread
  public ExpertsDetailsFragment_ViewBinding(ExpertsDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class, and the quoted field name appears in that error message.
    target.tvExpertsDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_experts_details_name, "field 'tvExpertsDetailsName'", TextView.class);
    target.tvExpertsDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_experts_details_time, "field 'tvExpertsDetailsTime'", TextView.class);
    target.tvExpertsDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_experts_details_title, "field 'tvExpertsDetailsTitle'", TextView.class);
    target.ivExpertsDetailsLogo = Utils.findRequiredViewAsType(source, R.id.iv_experts_details_logo, "field 'ivExpertsDetailsLogo'", ImageView.class);
    target.tvExpertsDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_experts_details_content, "field 'tvExpertsDetailsContent'", TextView.class);
    target.tvExpertsDetailsCopyright = Utils.findRequiredViewAsType(source, R.id.tv_experts_details_copyright, "field 'tvExpertsDetailsCopyright'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertsDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpertsDetailsName = null;
    target.tvExpertsDetailsTime = null;
    target.tvExpertsDetailsTitle = null;
    target.ivExpertsDetailsLogo = null;
    target.tvExpertsDetailsContent = null;
    target.tvExpertsDetailsCopyright = null;
  }
}
