/*
 * Stands in for com.duyangs.baselib.mvp.model.impl.BaseModelImpl of the duyangs base library.
 */
package com.duyangs.baselib.mvp.model.impl;

import android.app.Application;

/**
 * Base of every model. BasePresenter calls init once, right after creating the model.
 */
public class BaseModelImpl {
    protected Application application;

    public void init(Application application) {
        this.application = application;
    }
}
