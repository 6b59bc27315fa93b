package com.beltaza.user.ui.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.duyangs.baselib.BaseFragment;
import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.base.http.PublicRequest;
import com.beltaza.user.listener.VersionCallBack;
import com.beltaza.user.ui.login.RegisterActivity;
import com.beltaza.user.ui.more.FeedbackActivity;
import com.beltaza.user.ui.more.MyAdvisoryActivity;
import com.beltaza.user.ui.more.MyAppointmentActivity;
import com.beltaza.user.util.AlertDialogUtil;
import com.beltaza.user.util.DialogUtil;
import com.beltaza.user.util.GlideUtil;
import com.beltaza.user.util.MessageEvent;
import com.beltaza.user.util.SharedPreferencesUtil;
import com.beltaza.user.util.VersionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "more" tab shows the user's name and account actions. It tells its host through
 * LogoutListener when the user confirms logout.
 */
public class MoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.relative_info)
    RelativeLayout relativeInfo;
    @BindView(R.id.tv_update_password)
    TextView tvUpdatePassword;
    @BindView(R.id.tv_advisory)
    TextView tvAdvisory;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    private MaterialDialog loginDialog;

    private LogoutListener logoutListener;

    public interface LogoutListener {

        void onLogoutSuccess();
    }

    /**
     * Sticky subscriber with an empty body. Registering it lets this fragment receive sticky
     * MessageEvents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMoonEvent(MessageEvent messageEvent) {
    }

    public static MoreFragment newInstance() {

        return new MoreFragment();
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fg_more;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        GlideUtil.glideCircleDrawable(mActivity, imgAvatar, R.mipmap.ic_launcher);
        // The name comes from the "nickname" preference when logged in. Otherwise a not-logged-in
        // label is shown.
        tvName.setText(App.getApp().logged() ? SharedPreferencesUtil.getString(mActivity, "nickname") : "未登录");
    }

    @Override
    protected void initData() {
    }

    /**
     * Every action requires login. Logged-out users get the login dialog instead. Ids without a
     * case do nothing.
     */
    @OnClick({R.id.relative_info, R.id.tv_update_password, R.id.tv_advisory, R.id.tv_appointment, R.id.tv_feedback, R.id.tv_logout, R.id.tv_checkUpdate})
    public void onClick(View view) {
        if (App.getApp().logged()) {
            switch (view.getId()) {
                case R.id.tv_update_password:
                    // The password action reuses the registration screen in its set-password mode.
                    RegisterActivity.actionStart(mActivity, RegisterActivity.TYPE_SET_PWD);
                    break;
                case R.id.tv_advisory:
                    MyAdvisoryActivity.actionStart(mActivity);
                    break;
                case R.id.tv_appointment:
                    MyAppointmentActivity.actionStart(mActivity);
                    break;
                case R.id.tv_feedback:
                    FeedbackActivity.actionStart(mActivity);
                    break;
                case R.id.tv_checkUpdate:
                    checkVersion();
                    break;
                case R.id.tv_logout:
                    logout();
                    // Posts a sticky android.os.Message right away, before the user has answered
                    // the confirm dialog.
                    EventBus.getDefault().postSticky(new Message());
                    break;
            }
        } else {
            DialogUtil.showLoginDialog(mActivity);
        }
    }

    private void checkVersion() {
        if (VersionUtil.verifyStoragePermissions(mActivity)) {
            // The true flag marks this as the manual check, unlike the automatic one in
            // MainActivity.
            PublicRequest.getVersion(mActivity, true, new VersionCallBack() {
                @Override
                public void onUpdateVersion(String content, String url) {
                    DialogUtil.showUpdateVersionDialog(mActivity, content, url);
                }
            });
        }
    }

    private void logout() {
        new AlertDialogUtil.Builder(mActivity).setMessage("是否退出当前账户？")
                .setPositiveBtnListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // State is changed in this order: app logout, then all preferences
                        // cleared, then the host notified. This runs only on the positive button.
                        App.getApp().onLogout();
                        SharedPreferencesUtil.clear(mActivity);
                        if (logoutListener != null) {
                            logoutListener.onLogoutSuccess();
                        }
                    }
                })
                .build();
    }

    @Override
    public void onRefresh() {
        // Shared with the login event so the name is recomputed from the current login state. The
        // refresh spinner is then stopped immediately.
        tvName.setText(App.getApp().logged() ? SharedPreferencesUtil.getString(mActivity, "nickname") : "未登录");
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reacts only to the login code. The same MessageEvent type also carries logout and other
     * codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(MessageEvent event) {
        if (event.getCode() == MainActivity.REQUEST_CODE_LOGIN) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered in onDestroyView, matching the registration in initView, so a view that is
        // created again registers once more.
        EventBus.getDefault().unregister(this);
    }
}
