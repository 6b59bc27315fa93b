/*
 * Runs a consultation form: the user picks a consultation type from a dialog, writes a question,
 * may attach uploaded pictures, and submits through the presenter, with an SMS code button that
 * runs a countdown. initView binds the views and registers with EventBus; initData sets up the
 * picture grid and asks the presenter for types, which arrive in showResponseType and feed
 * showTypeDialog. Picked images come back in onActivityResult, are uploaded, and each returned URL
 * is appended to pictureAdapter; delete events from EventBus remove them again. After a successful
 * submission, showAdvisoryResult opens the success screen and resets the form, and onDestroyView
 * undoes the setup from initView.
 */
package com.beltaza.user.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duyangs.baselib.BaseFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.base.PictureAdapter;
import com.beltaza.user.base.http.PublicRequest;
import com.beltaza.user.contract.AdvisoryContract;
import com.beltaza.user.listener.NotBackListener;
import com.beltaza.user.listener.StringBackListener;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;
import com.beltaza.user.presenter.AdvisoryPresenterImpl;
import com.beltaza.user.ui.ImageActivity;
import com.beltaza.user.ui.advisory.AdvisorySuccessActivity;
import com.beltaza.user.util.DialogUtil;
import com.beltaza.user.util.KeyboardPatchUtil;
import com.beltaza.user.util.MessageEvent;
import com.beltaza.user.util.PictureSelectUtil;
import com.beltaza.user.util.StringUtil;
import com.beltaza.user.view.TimeButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvisoryFragment extends BaseFragment implements AdvisoryContract.AdvisoryView {

    @BindView(R.id.text_input_edit)
    TextInputEditText textInputEdit;
    @BindView(R.id.text_input_layout)
    TextInputLayout textInputLayout;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.tv_consult)
    TextView tvConsult;
    @BindView(R.id.ed_auth_code)
    EditText edAuthCode;
    @BindView(R.id.btn_auth_code)
    TimeButton btnAuthCode;
    @BindView(R.id.fg_set_psd_auth_code_ll)
    LinearLayout fgSetPsdAuthCodeLl;
    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.tv_advisory_type)
    TextView tvAdvisoryType;

    /**
     * Read from the "doctor_id" argument; null when none was given, which makes onAdvisory use the
     * presenter overload without a doctor.
     */
    private String doctorId;
    /**
     * Set only when the type dialog is confirmed with a checked item, and cleared after a
     * successful submission; onAdvisory will not submit while it is empty.
     */
    private String tagId;  //类型id
    private PictureAdapter pictureAdapter;  //图片列表
    private AdvisoryTypeAdapter typeAdapter;
    /**
     * Built at field initialisation with the view interface class and this fragment, so it exists
     * before any lifecycle callback runs.
     */
    private AdvisoryContract.AdvisoryPresenter presenter = new AdvisoryPresenterImpl(AdvisoryContract.AdvisoryView.class, this);

    private MaterialDialog typeDialog;

    /**
     * Handed to btnAuthCode in both onCreate and onDestroy; the fragment itself never reads it.
     */
    Map<String, Long> timeMap = new HashMap<>();


    /**
     * Stores the id in the arguments bundle so that initView can read it back under the same
     * "doctor_id" key.
     */
    public static AdvisoryFragment newInstance(String doctorId) {
        Bundle bundle = new Bundle();
        bundle.putString("doctor_id", doctorId);
        AdvisoryFragment fragment = new AdvisoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fg_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come before any use of the view fields below, such as btnAuthCode and
        // picRecyclerView.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; deletePicture gets events only while
        // registered.
        EventBus.getDefault().register(this);
        doctorId = getArguments().getString("doctor_id");
        KeyboardPatchUtil.assistActivity(mActivity);

        // Gives the countdown button the shared map, so it can pick up state that onDestroy left
        // there earlier.
        btnAuthCode.onCreate(timeMap);

        // Three columns, matching the grid used for the type dialog.
        picRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
    }

    @Override
    protected void initData() {
        initAdapter();
        // The type adapter is only created when this request answers; a dialog opened before then
        // is empty, and the next one opened after it shows the types.
        presenter.getResponseType();
    }

    private void initAdapter() {

        pictureAdapter = new PictureAdapter(3);
        pictureAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        picRecyclerView.setAdapter(pictureAdapter);

        // An item equal to "add" opens the picture picker bound to this fragment, so its result
        // comes back to onActivityResult; any other item is an uploaded URL and is opened in
        // ImageActivity.
        picRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                if (item.equals("add")) {
                    new PictureSelectUtil.Builder()
                            .bindFragment(AdvisoryFragment.this)
                            .build();
                } else {
                    ImageActivity.actionStart(mActivity, item, true);
                }
            }
        });

        List<String> list = new ArrayList<>();
        pictureAdapter.setNewData(list);
    }

    /**
     * A single handler for the three clickable views, dispatched by view id; the binding class
     * wires it through debouncing listeners.
     */
    @OnClick({R.id.btn_auth_code, R.id.tv_advisory_type, R.id.tv_consult})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_auth_code:
                getAuthCode();
                break;
            case R.id.tv_advisory_type:
                showTypeDialog();
                break;
            case R.id.tv_consult:
                onAdvisory();
                break;
            default:
                break;
        }
    }

    private void showTypeDialog() {
        // The dialog is built once and reused until showResponseType makes a new typeAdapter, which
        // drops it so that the next one is built with the new adapter.
        if (typeDialog == null) {
            // autoDismiss(false) lets the positive button keep the dialog open when nothing is
            // checked; each button dismisses it itself.
            typeDialog = new MaterialDialog.Builder(mActivity)
                    .adapter(typeAdapter, new GridLayoutManager(mActivity, 3))
                    .title(R.string.advisory_type)
                    .autoDismiss(false)
                    .backgroundColorRes(R.color.colorWhite)
                    .positiveColor(getResources().getColor(R.color.colorSystem))
                    .positiveText(R.string.confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // typeAdapter is null until showResponseType runs; confirming without
                            // a checked item shows a toast and leaves the dialog open.
                            if (typeAdapter != null && typeAdapter.getChecked() != null) {
                                tagId = typeAdapter.getChecked().getId();
                                // The label shown is the checked bean's getIcon value, the same
                                // text the type cell displays.
                                tvAdvisoryType.setText(typeAdapter.getChecked().getIcon());
                                dialog.dismiss();
                            } else {
                                toast(R.string.please_check_advisory_type);
                            }
                        }
                    })
                    .negativeText(R.string.cancel)
                    .negativeColor(getResources().getColor(R.color.colorGray))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        typeDialog.show();
    }

    private void getAuthCode() {
        // An empty mobile number only shows a toast. Otherwise an SMS is requested with the scene
        // "advisory", and the countdown starts only after the request succeeds.
        if (StringUtil.isNull(mobileEt.getText().toString())) toast(R.string.please_set_mobile);
        else PublicRequest.getInstance().getSmsMessage(mobileEt.getText().toString(), "advisory", new NotBackListener() {
            @Override
            public void onSuccess() {
                btnAuthCode.onStart();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tear-down mirrors initView: the EventBus registration is dropped and the countdown
        // button is given timeMap again.
        EventBus.getDefault().unregister(this);
        btnAuthCode.onDestroy(timeMap);
        presenter.cancel();
    }

    @Override
    public void showAdvisoryResult(List<Object> list) {
        // Resets the form after success: tagId becomes null, so the type must be chosen again;
        // check position -1 removes the highlight; the picture list is replaced with a new empty
        // list.
        AdvisorySuccessActivity.actionStart(mActivity);
        tagId = null;
        pictureAdapter.setNewData(new ArrayList<>());
        tvAdvisoryType.setText(R.string.advisory_type);
        typeAdapter.setCheckPosition(-1);
        textInputEdit.setText("");
        mobileEt.setText("");
        edAuthCode.setText("");
    }

    @Override
    public void showResponseType(List<ResponseTypeBean> typeList) {
        // Every answer replaces the adapter, so any earlier selection is lost. A tap on an item
        // only records its position; tagId changes only when the dialog is confirmed.
        typeDialog = null;
        typeAdapter = new AdvisoryTypeAdapter();
        typeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeAdapter.setNewData(typeList);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeAdapter.setCheckPosition(position);
            }
        });
    }

    /**
     * Checks run in order: login, then type, then question text. For empty text, the field's hint
     * is used as the toast message. A non-null doctorId selects the five-argument presenter call.
     */
    private void onAdvisory() {
        if (!App.getApp().logged()) {
            DialogUtil.showLoginDialog(mActivity);
        } else {
            if (StringUtil.isNull(tagId)) {
                toast(getString(R.string.please_check_advisory_type));
            } else if (StringUtil.isNull(textInputEdit.getText().toString())) {
                toast(textInputEdit.getHint().toString());
            } else if (doctorId != null) {
                presenter.onAdvisory(doctorId, App.getApp().getCustomerId(), tagId, textInputEdit.getText().toString(), pictureAdapter.getData());
            } else {
                presenter.onAdvisory(App.getApp().getCustomerId(), tagId, textInputEdit.getText().toString(), pictureAdapter.getData());
            }
        }
    }

    private void uploadPicture(File file) {
        // The upload runs asynchronously, and only success is handled here, by appending the
        // returned URL. The list therefore grows in the order the uploads finish.
        PublicRequest.getInstance().uploadPicture(file, new StringBackListener() {
            @Override
            public void onSuccess(String url) {
                pictureAdapter.addData(url);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePicture(MessageEvent event) {
        // Removes every picture whose URL matches the event's context. The index is rolled back
        // after a removal, so the entry that moves into its place is checked too.
        if (event != null && event.getType().equals("deletable")) {
            for (int i = 0; i < pictureAdapter.getData().size(); i++) {
                if (pictureAdapter.getData().get(i).equals(event.getContext()))
                    pictureAdapter.remove(i--);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers to PictureConfig.CHOOSE_REQUEST are handled, and only the first
        // selected media item is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> files = PictureSelector.obtainMultipleResult(data);
                    String path = files.get(0).getPath();
                    File file = new File(path);
                    uploadPicture(file);
                    break;
            }
        }
    }
}
