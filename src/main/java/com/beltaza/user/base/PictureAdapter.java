/*
 * Adapter for a picture picker that shows image URLs through Glide and keeps a trailing "add"
 * placeholder while there is room for more pictures. setNewData and addData both remove or append
 * the placeholder so that it stays last. convert draws the placeholder as the add icon with
 * padding. Once addData fills the list up to maxLength, no placeholder is shown.
 */
package com.beltaza.user.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltaza.user.R;
import com.beltaza.user.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Sentinel string for the placeholder; any item equal to it is drawn as the add tile instead
     * of being loaded as an image.
     */
    private static final String ADD = "add";
    /**
     * Upper bound on entries with the placeholder counted, since setNewData appends the
     * placeholder only when fewer than maxLength items are given.
     */
    private int maxLength;

    public PictureAdapter(int length) {
        super(R.layout.item_picture);
        maxLength = length;
    }

    @Override
    public void setNewData(@Nullable List<String> data) {
        // Appends the placeholder to the caller's own list, so that list grows by one; null is
        // taken as an empty list.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() < maxLength) {
            data.add(ADD);
        }
        super.setNewData(data);
    }

    @Override
    public void addData(@NonNull String data) {
        // Strips the placeholder before the new picture is counted, so the size check below sees
        // real pictures only.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).equals(ADD)) {
                getData().remove(i);
            }
        }
        // Example with maxLength 3: [a, add] plus b becomes [a]; since 1 + 1 < 3 it becomes [a, b]
        // and super.addData appends the placeholder. Adding c next gives 2 + 1 < 3 false, so c
        // itself is appended and the list ends as [a, b, c].
        if (getData().size() + 1 < maxLength ) {
            getData().add(data);
            data = ADD;
        }
        super.addData(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView pictureImg = helper.getView(R.id.item_picture_pic);
        if (item.equals(ADD)) {
            // Padding is set in both branches because row views are reused: the add icon gets a 30
            // px inset and a picture gets none.
            pictureImg.setPadding(30, 30, 30, 30);
            GlideUtil.glideDrawable(mContext, pictureImg, R.drawable.icon_pic_add);
        } else {
            pictureImg.setPadding(0, 0, 0, 0);
            GlideUtil.glideUrl(mContext, pictureImg, item);
        }
    }
}
