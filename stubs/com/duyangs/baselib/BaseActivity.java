/*
 * Stands in for com.duyangs.baselib.BaseActivity of the duyangs base library.
 */
package com.duyangs.baselib;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.duyangs.baselib.toolbar.BaseToolbar;
import com.duyangs.baselib.toolbar.DefaultBarOnClickListener;

/**
 * Base of every screen. onCreate hands the intent extras (an empty bundle when there are none) to
 * initParams, sets as content a vertical LinearLayout holding the top bar (a {@link BaseToolbar},
 * the support action bar) above the bindLayout() layout, then calls initView() and initData().
 * <p>
 * initView() returns true for the standard screen, whose top bar is shown. A screen returning
 * false draws its own top (it styles the status bar itself): its bar is hidden unless the screen
 * set it up through {@link #toolBarBuilder} or initDefaultBaseToolbar.
 * <p>
 * Option menu item clicks go to the bar's {@link BaseToolbar.OnClickListener#onMenuItemClick},
 * the navigation icon's clicks to its navigationOnClick; by default the icon finishes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseToolbar.Builder toolBarBuilder;
    private BaseToolbar baseToolbar;

    protected abstract int bindLayout();

    protected abstract void initParams(Bundle params);

    /**
     * @return true to show the standard top bar, false when the screen draws its own top
     */
    protected abstract boolean initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // The bar below is the action bar; the theme's own action bar is turned off.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle params = getIntent() != null ? getIntent().getExtras() : null;
        initParams(params != null ? params : new Bundle());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        baseToolbar = new BaseToolbar(this);
        baseToolbar.setBarOnClickListener(DefaultBarOnClickListener.newInstance(this));
        root.addView(baseToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight()));
        View content = LayoutInflater.from(this).inflate(bindLayout(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        setSupportActionBar(baseToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is the bar's own TextView and the navigation icon is set by the builder.
            actionBar.setDisplayOptions(0);
        }
        toolBarBuilder = new BaseToolbar.Builder(baseToolbar);

        // Hidden until initView returns true or the screen builds the bar (build() shows it).
        baseToolbar.setVisibility(View.GONE);
        if (initView()) {
            baseToolbar.setVisibility(View.VISIBLE);
        }
        initData();
    }

    private int actionBarHeight() {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BaseToolbar.OnClickListener listener = baseToolbar != null ? baseToolbar.getBarOnClickListener() : null;
        if (listener != null) {
            if (item.getItemId() == android.R.id.home) {
                listener.navigationOnClick(baseToolbar);
                return true;
            }
            if (listener.onMenuItemClick(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The top bar.
     */
    public BaseToolbar getBaseToolbar() {
        return baseToolbar;
    }

    /**
     * Shows the bar with the title and a back arrow that finishes the screen.
     */
    protected void initDefaultBaseToolbar(String title) {
        toolBarBuilder.setTextTitle(title)
                .setOnClickListener(DefaultBarOnClickListener.newInstance(this))
                .isHideNavigationIcon(false)
                .build();
    }

    protected void initDefaultBaseToolbar(int titleRsId) {
        initDefaultBaseToolbar(getString(titleRsId));
    }

    protected void setBarTitle(String title) {
        baseToolbar.setBarTitle(title);
    }

    /**
     * Shows the icon on the left of the bar's title; null removes it.
     */
    protected void setBarTitleIcon(Drawable icon) {
        baseToolbar.setBarTitleIcon(icon);
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void toast(int msgRsId) {
        Toast.makeText(this, msgRsId, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findById(int id) {
        return (T) findViewById(id);
    }
}
