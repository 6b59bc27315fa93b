/*
 * Stands in for com.duyangs.baselib.toolbar.BaseToolbar of the duyangs base library.
 */
package com.duyangs.baselib.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The top bar of BaseActivity: a support Toolbar whose title is a centred TextView (it can carry
 * an icon on its left and take clicks). Clicks on the navigation icon and on menu items go to the
 * bar's {@link OnClickListener}. It is set up through {@link Builder}.
 */
public class BaseToolbar extends Toolbar {

    /**
     * Receives the navigation icon's clicks and the option menu's item clicks.
     */
    public interface OnClickListener {
        void navigationOnClick(View v);

        boolean onMenuItemClick(MenuItem item);
    }

    private static final int DEFAULT_BAR_COLOR = 0xFF3F51B5;

    private final TextView titleView;
    private OnClickListener onClickListener;

    public BaseToolbar(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.WHITE);
        titleView.setCompoundDrawablePadding(Math.round(4 * context.getResources().getDisplayMetrics().density));
        addView(titleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(themeColor(context, android.R.attr.colorPrimary, DEFAULT_BAR_COLOR));
        listenNavigation();
    }

    /**
     * Sends navigation clicks to the bar's listener. Done again on every build, since an action
     * bar wrapped around this toolbar puts its own navigation listener in place.
     */
    private void listenNavigation() {
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.navigationOnClick(v);
                }
            }
        });
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }

    /**
     * The title view, a TextView inside the bar.
     */
    public TextView getTitleView() {
        return titleView;
    }

    public void setBarTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Shows the icon on the left of the title; null removes it.
     */
    public void setBarTitleIcon(Drawable icon) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public OnClickListener getBarOnClickListener() {
        return onClickListener;
    }

    public void setBarOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Gathers the bar's settings; build() applies them and shows the bar. Settings not given keep
     * the bar's current state; the navigation icon defaults to a back arrow in the title colour.
     */
    public static class Builder {
        private final BaseToolbar toolbar;
        private CharSequence title;
        private int titleRsId;
        private boolean titleDrawableSet;
        private Drawable titleDrawable;
        private View.OnClickListener titleOnClickListener;
        private OnClickListener onClickListener;
        private boolean hideNavigationIcon;
        private int navigationIcon;
        private Integer barColor;
        private Integer titleColor;

        public Builder(BaseToolbar toolbar) {
            this.toolbar = toolbar;
        }

        public Builder setTextTitle(CharSequence title) {
            this.title = title;
            this.titleRsId = 0;
            return this;
        }

        public Builder setRsIdTitle(int titleRsId) {
            this.titleRsId = titleRsId;
            this.title = null;
            return this;
        }

        public Builder setTitleDrawable(Drawable titleDrawable) {
            this.titleDrawable = titleDrawable;
            this.titleDrawableSet = true;
            return this;
        }

        public Builder setTitleOnClickListener(View.OnClickListener titleOnClickListener) {
            this.titleOnClickListener = titleOnClickListener;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder isHideNavigationIcon(boolean hide) {
            this.hideNavigationIcon = hide;
            return this;
        }

        public Builder setNavigationIcon(int drawableRes) {
            this.navigationIcon = drawableRes;
            return this;
        }

        /**
         * The bar's background colour (a colour value, not a resource id).
         */
        public Builder setBarColor(int color) {
            this.barColor = color;
            return this;
        }

        /**
         * The title's colour (a colour value, not a resource id).
         */
        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public BaseToolbar build() {
            if (titleRsId != 0) {
                toolbar.setBarTitle(toolbar.getContext().getText(titleRsId));
            } else if (title != null) {
                toolbar.setBarTitle(title);
            }
            if (titleDrawableSet) {
                toolbar.setBarTitleIcon(titleDrawable);
            }
            if (titleOnClickListener != null) {
                toolbar.getTitleView().setOnClickListener(titleOnClickListener);
            }
            if (titleColor != null) {
                toolbar.getTitleView().setTextColor(titleColor);
            }
            if (barColor != null) {
                toolbar.setBackgroundColor(barColor);
            }
            if (onClickListener != null) {
                toolbar.setBarOnClickListener(onClickListener);
            }
            if (hideNavigationIcon) {
                toolbar.setNavigationIcon(null);
            } else if (navigationIcon != 0) {
                toolbar.setNavigationIcon(navigationIcon);
            } else {
                DrawerArrowDrawable arrow = new DrawerArrowDrawable(toolbar.getContext());
                arrow.setProgress(1f);
                arrow.setColor(toolbar.getTitleView().getCurrentTextColor());
                toolbar.setNavigationIcon(arrow);
            }
            toolbar.listenNavigation();
            toolbar.setVisibility(View.VISIBLE);
            return toolbar;
        }
    }
}
