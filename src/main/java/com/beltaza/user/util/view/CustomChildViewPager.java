/*
 * Measures each attached page with unlimited height and uses the tallest one as an exact height,
 * unless the parent has already fixed the height. Touch dispatch stops the parent from
 * intercepting while the gesture is mostly horizontal.
 */
package com.beltaza.user.util.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 放在可滚动父布局里的 ViewPager：高度为 wrap_content 时取最高页面的高度；
 * 左右滑动时不让父布局拦截触摸事件。
 */
public class CustomChildViewPager extends ViewPager {
    private float downX;
    private float downY;

    public CustomChildViewPager(Context context) {
        super(context);
    }

    public CustomChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only pages the adapter has already attached are children, so pages not yet
                // created do not count toward the height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or only children of zero height, the original spec is passed on
            // unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture at once, so the parent cannot take the first moves before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: moving 30 px across and 10 px down counts as horizontal, so the pager
                // keeps the touch. Moving 10 px across and 30 px down hands it back to the parent.
                boolean horizontal = Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(horizontal);
                break;
            default:
                // Up, cancel and any other action release the claim before the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
