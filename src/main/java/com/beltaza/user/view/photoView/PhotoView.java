/*
 * ImageView that, after enable() is called, draws through a matrix made of two parts: baseMatrix
 * fits the drawable centered in the padded area, and userMatrix holds pinch zoom and drag. Every
 * change goes through applyMatrix, which combines the two and then shifts userMatrix so a smaller
 * image stays centered and a larger one leaves no empty edge. A new drawable or a size change
 * rebuilds the base and resets the user zoom. Before enable(), touch and scaling behave as in a
 * plain ImageView.
 */
package com.beltaza.user.view.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：enable() 后双指缩放（1 到 4 倍）、放大后拖动；单击和长按仍交给监听器。
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private boolean zoomEnabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 打开缩放
     */
    public void enable() {
        zoomEnabled = true;
        // setImageMatrix only affects drawing when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging works only when zoomed in; at scale 1, applyMatrix would push a fitted
                // image straight back.
                if (getScale() > 1f) {
                    // GestureDetector reports the distance as the previous position minus the
                    // current one, so negating it moves the image with the finger.
                    userMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The detectors take the raw events, so taps and long presses are passed on to the
                // view's own click listeners here.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        // Builds the base for whatever drawable and size are already present when zoom is turned
        // on.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress, scroll and tap detection are skipped, so the fingers do
        // not also drag the image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // Scale is read from the X entry only; zoomBy scales both axes by the same factor, so Y
        // holds the same value.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps to 1 to 4: at scale 3.5 with factor 1.5 the target is 4, so the step applied
        // about the focus point is 4/3.5, about 1.14.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        userMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /**
     * 图片适应视图居中显示，缩放复位
     */
    private void updateBaseMatrix() {
        // 父类构造时也会调用到这里，此时字段尚未初始化
        if (baseMatrix == null || !zoomEnabled) {
            return;
        }
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        userMatrix.reset();
        baseMatrix.reset();
        // Without a drawable, a laid-out size, or a positive intrinsic size (a color drawable
        // reports -1), the base stays the identity.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * 合成矩阵，并修正位移：图片比视图小时居中，比视图大时边缘不留空
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float w = getWidth() - getPaddingLeft() - getPaddingRight();
            float h = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = fix(rect.left, rect.right, w);
            float dy = fix(rect.top, rect.bottom, h);
            // The correction is also stored in userMatrix, so the next gesture starts from the
            // corrected position.
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    private static float fix(float start, float end, float size) {
        if (end - start <= size) {
            // Centers a span no wider than the view: left 50 and right 250 in a 400 view return
            // (400 - 200) / 2 - 50 = 50, which moves the left edge to 100.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            // A wider span with a gap at the start: left 30 returns -30, which moves the edge
            // flush with 0.
            return -start;
        }
        if (end < size) {
            // A gap at the end: right 380 in a 400 view returns 20.
            return size - end;
        }
        return 0;
    }
}
