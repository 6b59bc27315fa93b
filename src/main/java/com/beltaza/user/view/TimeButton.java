/*
 * Countdown button driven by a main-thread Handler and elapsedRealtime, which keeps counting
 * during deep sleep and ignores wall-clock changes. start saves the original text, sets an end
 * time and runs tick at once. tick updates the label and reschedules itself until the end time
 * passes, and then finish restores the text and enabled state. onDestroy removes the pending tick
 * and fills the map that onCreate reads back.
 */
package com.beltaza.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Map;

/**
 * 获取验证码按钮：onStart 后倒计时 60 秒，期间不可点，文字显示剩余秒数，结束后恢复原文字。
 * 页面销毁时 onDestroy(map) 把剩余时间存进 map，重建后 onCreate(map) 接着倒计时。
 */
public class TimeButton extends Button {
    private static final long LENGTH = 60 * 1000;
    private static final String KEY_LEFT = "time_left";
    private static final String KEY_SAVED_AT = "saved_at";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence normalText;
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                finish();
                return;
            }
            // Rounds up: 59 001 ms left shows 60, and 59 000 ms shows 59.
            setText((left + 999) / 1000 + "秒后重新获取");
            // Waits only until the next whole-second boundary. For example, 59 400 ms left
            // schedules the next tick in 400 ms, so the label changes just as the shown number
            // drops.
            long next = left % 1000;
            handler.postDelayed(this, next == 0 ? 1000 : next);
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 恢复上一个页面留下的倒计时
     */
    public void onCreate(Map<String, Long> map) {
        if (map == null || map.get(KEY_LEFT) == null || map.get(KEY_SAVED_AT) == null) {
            return;
        }
        // Subtracts the time since saving: 40 000 ms saved with 5 000 ms elapsed resumes at 35 000
        // ms.
        long left = map.get(KEY_LEFT) - (SystemClock.elapsedRealtime() - map.get(KEY_SAVED_AT));
        // Removing the keys stops the same saved countdown from being resumed twice.
        map.remove(KEY_LEFT);
        map.remove(KEY_SAVED_AT);
        if (left > 0) {
            start(left);
        }
    }

    /**
     * 开始 60 秒倒计时
     */
    public void onStart() {
        start(LENGTH);
    }

    /**
     * 停止计时，并把剩余时间存进 map
     */
    public void onDestroy(Map<String, Long> map) {
        handler.removeCallbacks(tick);
        if (map == null) {
            return;
        }
        long left = endTime - SystemClock.elapsedRealtime();
        if (running && left > 0) {
            map.put(KEY_LEFT, left);
            map.put(KEY_SAVED_AT, SystemClock.elapsedRealtime());
        } else {
            map.remove(KEY_LEFT);
            map.remove(KEY_SAVED_AT);
        }
    }

    private void start(long length) {
        // Keeps only the first text, so a restart in the middle of a countdown does not save the
        // seconds label as the normal text.
        if (!running) {
            normalText = getText();
        }
        running = true;
        endTime = SystemClock.elapsedRealtime() + length;
        setEnabled(false);
        // Clears any pending tick before running one now, so two tick chains never overlap.
        handler.removeCallbacks(tick);
        tick.run();
    }

    private void finish() {
        running = false;
        handler.removeCallbacks(tick);
        setText(normalText);
        setEnabled(true);
    }
}
