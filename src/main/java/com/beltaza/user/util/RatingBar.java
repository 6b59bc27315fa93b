/*
 * Read-only five-star view. Star size and gap are taken from the screen density at construction,
 * and onMeasure asks for five stars, four gaps and the padding. onDraw paints each star grey, then
 * clips it to its filled fraction and paints that part orange. One shared Path is rebuilt for the
 * current size on every draw.
 */
package com.beltaza.user.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读星级条：五颗星，按 setStar 的分数（可带小数）填色
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float gap;
    private float rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 14 * density;
        gap = 3 * density;
    }

    public void setStar(float star) {
        // Clamps the score to 0 to 5, so 7 draws five full stars and -1 draws none.
        rating = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the width is 5*28 + 4*6 = 164 px plus padding, and the height is 28 px plus
        // padding.
        int w = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stars shrink when the view is laid out shorter than starSize. The step between stars
        // still adds the full gap.
        float size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
            // Filled fraction of star i: a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // and 0 for star 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // restore below undoes this clip, so it only limits the orange fill of the current
                // star.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        star.reset();
        float r = size / 2, inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up. Even points lie on the outer
            // radius and odd points on 40% of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (r + radius * Math.cos(angle));
            float y = (float) (r + radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
