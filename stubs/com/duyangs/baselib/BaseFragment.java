/*
 * Stands in for com.duyangs.baselib.BaseFragment of the duyangs base library.
 */
package com.duyangs.baselib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of every tab and page. onCreateView inflates bindLayout(); once the view is created,
 * initView(view, savedInstanceState) and initData() run. mActivity is the host activity from
 * onAttach on.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private View rootView;

    protected abstract int bindLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(bindLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData();
    }

    protected void toast(String msg) {
        if (mActivity == null) {
            return;
        }
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    protected void toast(int msgRsId) {
        if (mActivity == null) {
            return;
        }
        Toast.makeText(mActivity, msgRsId, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
