/*
 * Shows a drawable fitted and centred in the view, and lets touch gestures zoom and pan it. Two
 * matrices hold the state: baseMatrix fits the drawable's intrinsic size into the view, and
 * zoomMatrix holds the user's scaling and panning in view coordinates on top of that. Every
 * gesture edits zoomMatrix and then calls apply(), which combines both, moves the picture so no
 * avoidable gap shows, and installs the result. A new drawable or a new view size throws the zoom
 * away and starts again at 1x.
 */
package com.zaldefen.ulifeplus.views;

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
 * An ImageView that fits its picture to the view and lets the user zoom it between 1x and 4x by
 * pinching or double-tapping, and pan it while zoomed. The picture never leaves a gap at an edge
 * it could cover.
 */
public class ZoomImageView extends ImageView {

    /**
     * Upper bound for scale; zoomBy clamps every gesture into [1, MAX_SCALE].
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Applied after baseMatrix. apply() folds its edge correction back into this matrix, so the
     * next gesture starts from what is on screen.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * drawMatrix and bounds are scratch objects that apply() reuses on every gesture instead of
     * allocating per event.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Zoom relative to the fitted picture, kept equal to the scaling held in zoomMatrix; 1 means
     * no zoom.
     */
    private float scale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes through super because this class's own setScaleType discards every call.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles the zoom. When zoomed, a factor of 1/scale returns to 1x;
                // at 1x a factor of 2 doubles the picture around the tap.
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the last position minus the current one, so they are
                // negated to make the picture follow the finger. apply() then pulls it back if it
                // would open a gap.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // the view always draws through its own matrix
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    public float getScale() {
        return scale;
    }

    private void reset() {
        if (zoomMatrix == null) return; // called from ImageView's constructor, before this one's fields
        Drawable d = getDrawable();
        scale = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            setImageMatrix(baseMatrix);
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The target is clamped first, and the factor actually applied is derived from it. At
        // scale 3 a pinch factor of 2 asks for 6, which becomes 4, so the matrix is scaled by 4/3.
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = next / scale;
        scale = next;
        // Scaling about the focus point keeps the spot under the fingers or the tap in place.
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Keeps the picture covering the view where it can, centred where it is smaller. */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // bounds now holds where the drawable lands, in view pixels.
        drawMatrix.mapRect(bounds);
        float dx = shift(bounds.left, bounds.right, getWidth());
        float dy = shift(bounds.top, bounds.bottom, getHeight());
        // The correction also goes into zoomMatrix, not only into drawMatrix, so that it persists
        // into later gestures.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    private static float shift(float start, float end, int size) {
        // When the picture is no wider than the view, it is moved so it is centred. For example,
        // start 10, end 110 and size 300 give 90, which puts it at 100..200.
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        // When the picture is wider than the view, a gap at either edge is closed by moving just
        // enough. A picture that overhangs both edges stays where it is.
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event so it can notice a second finger. The gesture
        // detector is skipped during a pinch, so pans and double taps don't fight the pinch.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (getParent() != null) {
            // While zoomed, the parent may not intercept, so drags pan the picture; at 1x the
            // parent can take the gesture.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Returning true keeps the whole touch sequence coming to this view.
        return true;
    }
}
