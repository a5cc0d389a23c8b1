/*
 * Draws a horizontal ruler: a baseline along the top padding edge, with evenly spaced ticks
 * hanging down from it. The tick count comes from the static defaultUnit, so every ScaleView
 * shares one setting. onLayout takes the bounds from the measured size and padding, and onDraw
 * reads them. onMeasure fixes the height so the longest tick fits.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zaldefen.ulifeplus.views.timescale.R;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScale;

/**
 * define short scale、mid scale、long scale
 * define scale height
 */
public class ScaleView extends View {

    private int lineColor;
    private float lineWidth;
    //标尺高度
    private float shortScaleHeight;
    private float mediumScaleHeight;
    private float longScaleHeight;

    private float left;
    private float top;
    private float right;
    private float bottom;
    private Paint paint;

    /**
     * Static: a change reaches every instance, and each one picks it up on its next draw.
     */
    public static TimeScale defaultUnit = TimeScale.TenSecond;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void updateBounds() {
        left = getPaddingLeft();
        top = getPaddingTop();
        right = getMeasuredWidth() - getPaddingRight();
        bottom = getMeasuredHeight() - getPaddingBottom();
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
        int defLineColor = getResources().getColor(android.R.color.black);
        lineColor = typedArray.getColor(R.styleable.ScaleView_lineColor, defLineColor);
        lineWidth = typedArray.getDimension(R.styleable.ScaleView_lineWidth, 3);
        shortScaleHeight = typedArray.getDimension(R.styleable.ScaleView_shortScaleHeight, 30);
        mediumScaleHeight = typedArray.getDimension(R.styleable.ScaleView_mediumScaleHeight, 45);
        longScaleHeight = typedArray.getDimension(R.styleable.ScaleView_longScaleHeight, 60);
        typedArray.recycle();
        paint = new Paint();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
    }

    private void drawBaseline(Canvas canvas) {
        float cordX = left;
        // Moving down by half the stroke keeps the whole baseline inside the top edge, because
        // strokes are centred on their line.
        float cordY = top + (lineWidth / 2);
        canvas.drawLine(cordX, cordY, right, cordY, paint);
    }

    private void drawScales(Canvas canvas) {
        float scaleFullWidth = right - left;
        // n divisions give n + 1 ticks; with a width of 600 and 10 divisions, the step is 60,
        // ticks sit 0, 60, … 600 from the left, and tick 5 is the medium one.
        int scaleTimes = defaultUnit.getDivisions();
        float step = scaleFullWidth / (scaleTimes);
        float beginX = left;
        float beginY = top;
        for (int i = 0; i <= scaleTimes; i++) {
            float offset = 0;
            if (i == 0 || i == scaleTimes) { // first or last is long mod
                offset = longScaleHeight;
            } else if (i == scaleTimes / 2) { // middle is medium mod
                offset = mediumScaleHeight;
            } else {
                offset = shortScaleHeight;
            }

            canvas.drawLine(beginX, beginY, beginX, beginY + offset, paint);
            beginX += step;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBaseline(canvas);
        drawScales(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec; with the default 60 px long tick and 3 px line,
        // the view measures 63 px tall.
        setMeasuredDimension(widthMeasureSpec, (int) (longScaleHeight + lineWidth));
    }
}
