/*
 * Connects ClinicApproveActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id and assigns the four fields. It also attaches click
 * listeners on both images that forward to target.onClick, and unbind reverses all of this. The
 * two image views are kept here so their listeners can be removed later.
 */
package com.beltaza.user.ui.home.clinic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaza.user.R;

public class ClinicApproveActivity_ViewBinding implements Unbinder {
    private ClinicApproveActivity target;
    private View imgCertificateView;
    private View imgCommissionView;

    @UiThread
    public ClinicApproveActivity_ViewBinding(ClinicApproveActivity target) {
        // With no root given, lookups search the activity window's decor view, which covers the
        // whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClinicApproveActivity_ViewBinding(ClinicApproveActivity target, View source) {
        this.target = target;

        target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
        // A required lookup fails with an exception naming the field if the id is missing from the
        // layout. The same view object serves both the field and the click handler.
        View view = Utils.findRequiredView(source, R.id.img_certificate, "field 'imgCertificate' and method 'onClick'");
        target.imgCertificate = Utils.castView(view, R.id.img_certificate, "field 'imgCertificate'", ImageView.class);
        imgCertificateView = view;
        // DebouncingOnClickListener ignores clicks that follow one another in quick succession,
        // which keeps a double tap from opening ImageActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_commission, "field 'imgCommission' and method 'onClick'");
        target.imgCommission = Utils.castView(view, R.id.img_commission, "field 'imgCommission'", ImageView.class);
        imgCommissionView = view;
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
        ClinicApproveActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCertificate = null;
        target.imgCertificate = null;
        target.tvCommission = null;
        target.imgCommission = null;

        // Listeners are removed so the views stop holding references back to the activity.
        imgCertificateView.setOnClickListener(null);
        imgCertificateView = null;
        imgCommissionView.setOnClickListener(null);
        imgCommissionView = null;
    }
}
