package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zaldefen.ulifeplus.R;

/**
 * A three-step sensitivity slider: low, medium and high, as the levels 0, 50 and 100. Touching or
 * dragging moves the thumb to the nearest step.
 */
public class MotionLevelView extends View {

    public interface OnMotionLevelChangedListener {
        void onMotionLevelChanged(View v, int level);
    }

    private static final int STEPS = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] labels;
    private final float radius;
    private int level;
    private OnMotionLevelChangedListener listener;

    public MotionLevelView(Context context) {
        this(context, null);
    }

    public MotionLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFF1E88E5);
        textPaint.setColor(0xFF666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        labels = new String[]{context.getString(R.string.motion_level_low),
                context.getString(R.string.motion_level_medium), context.getString(R.string.motion_level_high)};
    }

    public void setOnMotionLevelChangedListener(OnMotionLevelChangedListener listener) {
        this.listener = listener;
    }

    public int getLevel() {
        return level;
    }

    /** Shows the step nearest to level; the listener is not told. */
    public void setLevel(int level) {
        this.level = levelAt(level / 100f);
        invalidate();
    }

    /** The level of the step nearest to fraction (0 at the left end, 1 at the right). */
    static int levelAt(float fraction) {
        int step = Math.round(Math.max(0f, Math.min(1f, fraction)) * (STEPS - 1));
        return step * 100 / (STEPS - 1);
    }

    private float trackLeft() {
        return getPaddingLeft() + radius * 3;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - radius * 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius * 4 + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float y = getPaddingTop() + radius * 2;
        canvas.drawLine(left, y, right, y, linePaint);
        for (int i = 0; i < STEPS; i++) {
            float x = left + (right - left) * i / (STEPS - 1);
            canvas.drawCircle(x, y, radius / 2, linePaint);
            canvas.drawText(labels[i], x, y + radius * 2 + textPaint.getTextSize(), textPaint);
        }
        canvas.drawCircle(left + (right - left) * level / 100f, y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = trackRight() - trackLeft();
                int newLevel = levelAt(width <= 0 ? 0 : (event.getX() - trackLeft()) / width);
                if (newLevel != level) {
                    level = newLevel;
                    invalidate();
                    if (listener != null) listener.onMotionLevelChanged(this, level);
                }
                return true;
        }
        return true;
    }
}
