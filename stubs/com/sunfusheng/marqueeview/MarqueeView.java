/*
 * Stands in for com.sunfusheng.marqueeview.MarqueeView of the sunfusheng MarqueeView library.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One line of text at a time, flipping upwards to the next text of {@link #startWithList} every
 * {@link #INTERVAL} ms while it is attached to a window; {@link #startFlipping} and
 * {@link #stopFlipping} start and stop it. A click on a text reports its position in the list and
 * its TextView.
 */
public class MarqueeView extends ViewFlipper {

    public static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener onItemClickListener;
    private boolean flipping;

    private final Runnable flipNext = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showNext();
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * Attributes reach only ViewFlipper here. The library's MarqueeView also reads its own mv
     * attributes, such as interval, animation time, text size and colour, gravity and direction.
     * This stub ignores them, so the interval is always INTERVAL and every text has the fixed
     * style set in createTextView.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows these texts from the first one, flipping when there are two or more.
     */
    public void startWithList(List<String> notices) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        setInAnimation(null);
        setOutAnimation(null);
        if (notices == null || notices.isEmpty()) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createTextView(notices.get(i), i));
        }
        setDisplayedChild(0);
        if (notices.size() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void startFlipping() {
        flipping = true;
        handler.removeCallbacks(flipNext);
        if (isAttachedToWindow()) {
            handler.postDelayed(flipNext, INTERVAL);
        }
    }

    @Override
    public void stopFlipping() {
        flipping = false;
        handler.removeCallbacks(flipNext);
    }

    @Override
    public boolean isFlipping() {
        return flipping;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            handler.removeCallbacks(flipNext);
            handler.postDelayed(flipNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(flipNext);
        super.onDetachedFromWindow();
    }

    private TextView createTextView(String text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
