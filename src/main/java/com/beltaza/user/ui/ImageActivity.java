/*
 * Viewer for a single picture URL, with an optional delete button. The bundle carries the URL and
 * a deletable flag. initView shows or hides the delete icon, and initData enables the PhotoView,
 * loads the picture with Glide and closes on tap. Confirming deletion posts a MessageEvent tagged
 * DELETABLE with the URL to the default EventBus, so a subscriber can remove that picture, then
 * finishes.
 */
package com.beltaza.user.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.beltaza.user.R;
import com.beltaza.user.util.AlertDialogUtil;
import com.beltaza.user.util.MessageEvent;
import com.beltaza.user.view.photoView.PhotoView;

import org.greenrobot.eventbus.EventBus;

public class ImageActivity extends BaseActivity {

    public static final String URL = "url";
    /**
     * Used both as a bundle key and as the tag of the deletion MessageEvent.
     */
    public static final String DELETABLE = "deletable";
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.photo_delete)
    ImageView photoDelete;
    private String url;
    private boolean deletable;

    public static void actionStart(Context context, String url, boolean deletable) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putBoolean(DELETABLE, deletable);
        StartActivityUtil.startActivity(context, ImageActivity.class, bundle);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_image;
    }

    @Override
    protected void initParams(Bundle params) {
        url = params.getString(URL);
        // Defaults to false, so the delete icon stays hidden when the flag is absent.
        deletable = params.getBoolean(DELETABLE, false);
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.colorWhite).statusBarDarkFont(true).fitsSystemWindows(true).statusBarAlpha(0.1f).init();
        if (deletable) {
            photoDelete.setVisibility(View.VISIBLE);
        } else {
            photoDelete.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    protected void initData() {
        photoView.enable();
        // Overwrites the url stored by initParams with the intent's URL extra.
        url = getIntent().getStringExtra(URL);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // image_loading is shown until the picture arrives, which then cross-fades in.
        Glide.with(this).load(url)
                .placeholder(R.drawable.image_loading).crossFade()
                .into(photoView);
    }

    /**
     * Nothing is deleted until the dialog's positive button is pressed; only then is the event
     * posted with the current url.
     */
    @OnClick(R.id.photo_delete)
    public void onClick() {
        new AlertDialogUtil.Builder(this)
                .setTitle(getString(R.string.reminder))
                .setMessage(getString(R.string.would_you_like_to_delete_this_picture))
                .setPositiveBtnListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new MessageEvent(DELETABLE, url));
                        finish();
                    }
                }).build();
    }
}
