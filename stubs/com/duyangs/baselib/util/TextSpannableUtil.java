/*
 * Stands in for com.duyangs.baselib.util.TextSpannableUtil of the duyangs base library.
 */
package com.duyangs.baselib.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.duyangs.baselib.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins styled pieces of text into one SpannableString, each piece keeping its own size and
 * colour spans.
 */
public class TextSpannableUtil {
    private final List<TextStyle> styles = new ArrayList<>();

    public TextSpannableUtil addText(TextStyle style) {
        styles.add(style);
        return this;
    }

    public SpannableString toSpannableString() {
        StringBuilder text = new StringBuilder();
        for (TextStyle style : styles) {
            text.append(style.text);
        }
        SpannableString result = new SpannableString(text);
        int start = 0;
        for (TextStyle style : styles) {
            int end = start + style.text.length();
            if (end > start) {
                if (style.sizePx > 0) {
                    result.setSpan(new AbsoluteSizeSpan(style.sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (style.colorRes != 0) {
                    Context context = style.context != null ? style.context : AppManager.getInstance().getApplication();
                    if (context != null) {
                        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, style.colorRes)),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            start = end;
        }
        return result;
    }

    /**
     * One piece of text with its size (in pixels, from sp) and colour resource.
     */
    public static class TextStyle {
        private final CharSequence text;
        private final int sizePx;
        private final int colorRes;
        private final Context context;

        private TextStyle(Builder builder) {
            this.text = builder.text == null ? "" : builder.text;
            this.sizePx = builder.sizePx;
            this.colorRes = builder.colorRes;
            this.context = builder.context;
        }

        public static class Builder {
            private CharSequence text;
            private int sizePx;
            private int colorRes;
            private Context context;

            public Builder setText(CharSequence text) {
                this.text = text;
                return this;
            }

            /**
             * The piece's text size in sp, turned into pixels with the context's display metrics.
             */
            public Builder setAbsoluteSizeSpSpan(Context context, int sp) {
                this.context = context;
                this.sizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                        context.getResources().getDisplayMetrics()));
                return this;
            }

            /**
             * The piece's colour, as a colour resource id (R.color.*).
             */
            public Builder setTextColorSpan(int colorRes) {
                this.colorRes = colorRes;
                return this;
            }

            public TextStyle build() {
                return new TextStyle(this);
            }
        }
    }
}
