/*
 * The countdown is driven by one Runnable that reposts itself. Attaching to a window restarts it
 * at 100 seconds, each tick takes one second off and redraws, and detaching removes the pending
 * tick, so a view put back on screen starts over. onDraw sweeps the ring clockwise from the top in
 * proportion to the seconds left and centres the number inside it.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties over the connection time while it is shown, with the seconds left in its
 * middle; when none are left it tells its FinishCallBack.
 */
public class CircleCountDownView extends View {

    public interface FinishCallBack {
        void onScanTimeout();
    }

    /**
     * The full count in seconds, also used as the denominator of the sweep angle.
     */
    private static final int TOTAL_SECONDS = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int secondsLeft = TOTAL_SECONDS;
    private FinishCallBack finishCallBack;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // After the 100th tick secondsLeft is 0, so nothing is reposted and the callback fires
            // once. Without a callback the ring simply stays empty.
            secondsLeft--;
            invalidate();
            if (secondsLeft > 0) {
                postDelayed(this, 1000);
            } else if (finishCallBack != null) {
                finishCallBack.onScanTimeout();
            }
        }
    };

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
    }

    public void setOnFinishCallBack(FinishCallBack finishCallBack) {
        this.finishCallBack = finishCallBack;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        secondsLeft = TOTAL_SECONDS;
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the ring is not clipped at the edges. A 4 dp
        // stroke at density 2 is 8 px wide, giving a 4 px inset.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // With 25 seconds left the sweep is 360 * 25 / 100 = 90 degrees, starting from -90, which
        // is the top.
        canvas.drawArc(oval, -90, 360f * secondsLeft / TOTAL_SECONDS, false, ringPaint);
        // Subtracting half of ascent plus descent shifts the baseline so that the text's middle
        // sits on the view's centre.
        canvas.drawText(secondsLeft + "s", getWidth() / 2f,
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
