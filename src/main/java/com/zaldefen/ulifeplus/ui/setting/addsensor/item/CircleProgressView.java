/*
 * Draws a circular progress ring. Each draw takes its geometry from the view width, fills a centre
 * disc if one is set, then paints the unfinished arc and the finished arc clockwise from the top.
 * setProgress and getProgress are synchronized, so progress can be set from any thread, and
 * setProgress asks for a redraw with postInvalidate.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaldefen.ulifeplus.R;

public class CircleProgressView extends View {
    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Progress becomes degrees as progress * 360 / max in double arithmetic, so a max of 0 gives
     * an infinite or NaN sweep, not an exception.
     */
    private int max = 100;
    private int progress = 0;
    private int radius;
    private int strokeWidth;


    /**
     * Canvas angles start at three o'clock and run clockwise, so -90 starts both arcs at twelve
     * o'clock.
     */
    private int startAngle = -90;

    /**
     * While this stays 0, onDraw skips the centre fill.
     */
    private int centerColor = 0;

    private int progressBackgroundColor = getResources().getColor(R.color._aaaaaaaa);
    private int progressColor = getResources().getColor(R.color.color_green);
    private int borderColor = Color.parseColor("#000000");

    private Paint paint;
    private int defaultStrokeWidth = 20;
    private boolean hasBorder = false;


    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // 消除锯齿
        paint.setAntiAlias(true);
    }

    /**
     * 从起始角度绘制已走过的进度弧
     *
     * @param canvas canvas
     */
    private void drawProgress(Canvas canvas, int cx, int cy) {
        paint.setColor(progressBackgroundColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        RectF oval = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);

        float p = (float) (1.0 * progress * 360 / max);
        canvas.drawArc(oval, startAngle, p, false, paint);
    }

    private void drawRemaining(Canvas canvas, int x, int y) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        RectF oval = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        float progressAngle = (float) (1.0 * progress * 360 / max);
        // The unfinished arc starts where the finished arc ends, so for progress up to max the two
        // arcs together make one full turn.
        canvas.drawArc(oval, startAngle + progressAngle, 360 - progressAngle, false, paint);
    }

    private void drawCenter(Canvas canvas, int x, int y) {
        paint.setColor(centerColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
    }


    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ringRadius = getWidth() / 2;
        // For a width of 210, ringRadius is 105, radius is 105 - 13 = 92 and strokeWidth is 21.
        // With max 600 and progress 150, the finished arc sweeps 90 degrees from the top and the
        // unfinished arc sweeps the other 270.
        radius = ringRadius - ringRadius / 8;
        strokeWidth = ringRadius / 5;
        int relativeX = ringRadius;
        int relativeY = ringRadius;
        // 中心
        if (centerColor != 0) {
            drawCenter(canvas, relativeX, relativeY);
        }
        // 剩余部分
        drawRemaining(canvas, relativeX, relativeY);
        // 进度
        drawProgress(canvas, relativeX, relativeY);
    }


    /**
     * This does not trigger a redraw; the new max takes effect the next time the view draws.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress 进度
     */
    public synchronized void setProgress(int progress) {
        // Negative values become 0, and values above max are kept as they are.
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        postInvalidate();
    }

}
