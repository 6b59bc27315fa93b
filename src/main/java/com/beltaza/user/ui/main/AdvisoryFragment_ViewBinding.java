/*
 * Connects AdvisoryFragment to its layout: the constructor finds each view by id in source, casts
 * it, and assigns it to the fragment's field. It also gives the three clickable views debouncing
 * listeners that forward to the fragment's onClick. The binder keeps its own references to those
 * three views, so unbind can detach their listeners after it has nulled the fragment's fields.
 * unbind may run only once.
 */
package com.beltaza.user.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaza.user.R;
import com.beltaza.user.view.TimeButton;

public class AdvisoryFragment_ViewBinding implements Unbinder {
  private AdvisoryFragment target;

  private View tvConsultView;

  private View btnAuthCodeView;

  private View tvAdvisoryTypeView;

  @UiThread
  public AdvisoryFragment_ViewBinding(final AdvisoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or has a different type;
    // the quoted text names the field in that error.
    target.textInputEdit = Utils.findRequiredViewAsType(source, R.id.text_input_edit, "field 'textInputEdit'", TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    // Each clickable view is first looked up as a plain View and then cast, so the same reference
    // is kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_consult, "field 'tvConsult' and method 'onClick'");
    target.tvConsult = Utils.castView(view, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    tvConsultView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edAuthCode = Utils.findRequiredViewAsType(source, R.id.ed_auth_code, "field 'edAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'onClick'");
    target.btnAuthCode = Utils.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'", TimeButton.class);
    btnAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fgSetPsdAuthCodeLl = Utils.findRequiredViewAsType(source, R.id.fg_set_psd_auth_code_ll, "field 'fgSetPsdAuthCodeLl'", LinearLayout.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_advisory_type, "field 'tvAdvisoryType' and method 'onClick'");
    target.tvAdvisoryType = Utils.castView(view, R.id.tv_advisory_type, "field 'tvAdvisoryType'", TextView.class);
    tvAdvisoryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and the field is cleared before anything else, so a
    // second call is detected and throws.
    AdvisoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputEdit = null;
    target.textInputLayout = null;
    target.mobileEt = null;
    target.tvConsult = null;
    target.edAuthCode = null;
    target.btnAuthCode = null;
    target.fgSetPsdAuthCodeLl = null;
    target.picRecyclerView = null;
    target.tvAdvisoryType = null;

    // Listeners are removed so that the views no longer hold the anonymous listeners, which
    // reference the fragment.
    tvConsultView.setOnClickListener(null);
    tvConsultView = null;
    btnAuthCodeView.setOnClickListener(null);
    btnAuthCodeView = null;
    tvAdvisoryTypeView.setOnClickListener(null);
    tvAdvisoryTypeView = null;
  }
}
