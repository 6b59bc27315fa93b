/*
 * Keeps a first-boot flag as a plain in-memory field that stays false until setFirstBoot is
 * called, and logs the class's simple name when it is initialized.
 */
package com.beltaza.user.model.impl;

import android.app.Application;

import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.duyangs.baselib.util.LogUtil;
import com.beltaza.user.model.face.Configure;

public class ConfigureImpl extends BaseModelImpl implements Configure {

    /**
     * This class does not persist the flag, so a new instance starts again at false.
     */
    private boolean firstBoot;

    @Override
    public boolean isFirstBoot() {
        return firstBoot;
    }

    @Override
    public void setFirstBoot(boolean firstBoot) {
        this.firstBoot = firstBoot;
    }

    @Override
    public void init(Application application) {
        super.init(application);
        LogUtil.i("ConfigureImpl", getClass().getSimpleName() + "初始化");

    }
}
