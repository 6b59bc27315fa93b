/*
 * Stands in for com.duyangs.baselib.mvp.presenter.BasePresenter of the duyangs base library.
 */
package com.duyangs.baselib.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.duyangs.baselib.AppManager;
import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.duyangs.baselib.mvp.view.BaseView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Base of every presenter. Keeps the view and, before the subclass constructor body runs, fills
 * each field of the presenter's classes that carries {@code @Autowired(X.class)} with a new X.
 * A model that extends BaseModelImpl gets init(Application) right after it is made.
 * <p>
 * Presenters are usually made while their activity is still being constructed, so the
 * Application comes from the view only when it already has one, and else from the process.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;
    protected final Class<V> viewClass;

    public BasePresenter(Class<V> viewClass, V view) {
        this.viewClass = viewClass;
        this.view = view;
        injectModels();
    }

    private void injectModels() {
        Application application = null;
        for (Class<?> type = getClass(); type != null && type != BasePresenter.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                if (autowired == null) {
                    continue;
                }
                Class<?> implClass = autowired.value();
                if (!field.getType().isAssignableFrom(implClass)) {
                    throw new IllegalStateException("@Autowired(" + implClass.getName() + ") does not fit field "
                            + type.getName() + "." + field.getName() + " of type " + field.getType().getName());
                }
                Object model;
                try {
                    Constructor<?> constructor = implClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    model = constructor.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create " + implClass.getName() + " for "
                            + type.getName() + "." + field.getName(), e);
                }
                if (model instanceof BaseModelImpl) {
                    if (application == null) {
                        application = findApplication();
                    }
                    ((BaseModelImpl) model).init(application);
                }
                try {
                    field.setAccessible(true);
                    field.set(this, model);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot set " + type.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    private Application findApplication() {
        if (view instanceof Activity && ((Activity) view).getApplication() != null) {
            return ((Activity) view).getApplication();
        }
        if (view instanceof Fragment && ((Fragment) view).getActivity() != null) {
            return ((Fragment) view).getActivity().getApplication();
        }
        return AppManager.getInstance().getApplication();
    }
}
