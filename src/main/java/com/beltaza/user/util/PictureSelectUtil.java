/*
 * Opens the PictureSelector gallery to choose and crop one image. The Builder records an activity
 * or a fragment, and build() creates the helper and launches the selector at once. The result
 * comes back to that host's onActivityResult under PictureConfig.CHOOSE_REQUEST.
 */
package com.beltaza.user.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectUtil {

    private Activity activity;
    private Fragment fragment;
    private PictureSelector pictureSelector;

    private PictureSelectUtil(Builder builder) {
        this.activity = builder.activity;
        this.fragment = builder.fragment;
    }

    private void onStart() {
        // If both an activity and a fragment are bound, the activity wins and receives the result.
        if (activity != null) {
            pictureSelector = PictureSelector.create(activity);
        } else {
            pictureSelector = PictureSelector.create(fragment);
        }
        // The settings allow exactly one image (min and max are both 1), with a camera option, a
        // square 1:1 crop frame the user can drag, no GIFs, and compression turned on. Previews
        // load at 160x160 through Glide.
        pictureSelector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 用户可选择:图片选择最大数量
                .minSelectNum(1)// 用户可选择:图片选择最小数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .compressGrade(4)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(2)//系统自带 or 鲁班压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .compressMaxKB(1)//压缩最大值kb
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Bind either an activity or a fragment before build(), since the chosen one is where
     * onActivityResult delivers the picked image.
     */
    public static class Builder {
        private Activity activity;
        private Fragment fragment;

        public Builder bindActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder bindFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }


        /**
         * Starts the picker at once and returns nothing; the selection arrives later through
         * onActivityResult.
         */
        public void build() {
            PictureSelectUtil util = new PictureSelectUtil(this);
            util.onStart();
        }
    }

}
