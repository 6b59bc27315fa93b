/*
 * Listens to global layouts of the activity's first content child. When the visible window bottom
 * is more than a quarter of the root height above the root's bottom, it pins that child's height
 * to the visible bottom; otherwise it sets the height back to MATCH_PARENT.
 */
package com.beltaza.user.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 沉浸式（透明状态栏）下 adjustResize 不生效时的补丁：软键盘弹出时把内容区高度缩到可见区域，
 * 使输入框不被键盘挡住；键盘收起后恢复。
 */
public class KeyboardPatchUtil {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    /**
     * Call this after setContentView; if the content frame has no child yet, no listener is added.
     * The registered listener keeps the instance alive, so callers need not store it.
     */
    public static void assistActivity(Activity activity) {
        new KeyboardPatchUtil(activity);
    }

    private KeyboardPatchUtil(Activity activity) {
        ViewGroup frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content == null ? null : content.getLayoutParams();
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    resize();
                }
            });
        }
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        // Skipping a bottom equal to the last one stops requestLayout below from looping on its
        // own layout pass, and a zero frame is ignored.
        if (usableHeight == usableHeightPrevious || usableHeight <= 0) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        int keyboardHeight = fullHeight - usableHeight;
        // Example: root 1920 and visible bottom 1100 give 820, which is more than 480, so the
        // keyboard counts as shown. A bottom of 1850 gives 70 and counts as closed.
        if (keyboardHeight > fullHeight / 4) {
            params.height = usableHeight;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
