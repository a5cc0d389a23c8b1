/*
 * Paints a strip of event blocks with a position indicator on top. Normal blocks are drawn first
 * and alarm blocks after, so alarms cover normals where they overlap, and the indicator is painted
 * last. Each block fills the padded height between its own start and end x. The padded bounds are
 * recomputed in onLayout, so drawing relies on a layout pass having run. setEvents replaces the
 * lists, but the view repaints only on its next draw, for instance after updateIndicator calls
 * invalidate.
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
import com.zaldefen.ulifeplus.views.timescale.model.EventBlock;
import com.zaldefen.ulifeplus.views.timescale.model.EventType;

import java.util.ArrayList;
import java.util.List;

public class EventView extends View {

    private List<EventBlock> normalEvents = new ArrayList<>();
    private int normalEventColor;
    private List<EventBlock> alarmEvents = new ArrayList<>();
    private int alarmEventColor;
    private int indicatorColor;
    private float indicatorWidth;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private Paint paint;
    /**
     * Starts as None, so no indicator is drawn until updateIndicator supplies a mode and position.
     */
    private EventType indicatorMode = EventType.None;
    private float indicatorPosition = -1;

    public EventView(Context context) {
        this(context, null);
    }

    public EventView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorWidth = -1;
        init(context, attrs);
    }

    private void updateBounds() {
        left = getPaddingLeft();
        top = getPaddingTop();
        right = getMeasuredWidth() - getPaddingRight();
        bottom = getMeasuredHeight() - getPaddingBottom();
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Colors fall back to platform gray, orange and green when the XML attributes are absent,
        // and the typed array is recycled once it has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EventView);
        normalEventColor = typedArray.getColor(R.styleable.EventView_normal_event_color, getResources().getColor(android.R.color.darker_gray));
        alarmEventColor = typedArray.getColor(R.styleable.EventView_alarm_event_color, getResources().getColor(android.R.color.holo_orange_light));
        indicatorColor = typedArray.getColor(R.styleable.EventView_indicator_color, getResources().getColor(android.R.color.holo_green_dark));
        indicatorWidth = typedArray.getColor(R.styleable.EventView_indicator_width, 3);
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // One paint is shared by every shape, so each draw sets its own color before drawing.
        paint.setStrokeWidth(0.1f);
    }

    private void drawEvents(Canvas canvas, int defColor, List<EventBlock> events) {
        for (EventBlock event : events) {
            // a type color of -1 falls back to the default color
            paint.setColor(event.getType().getColor() == -1 ? defColor : event.getType().getColor());
            canvas.drawRect(event.getStartX(), top, event.getEndX(), bottom, paint);
        }
    }

    /**
     * width is half the indicator width. Left ends the bar at pos, Right starts it at pos, and
     * Among centres a full-width bar on pos; with width 1.5 and pos 100, Among covers 98.5 to
     * 101.5 and Left covers 98.5 to 100.
     */
    private void drawIndicator(Canvas canvas, EventType mode, int indicatorColor, float pos, float width) {
        paint.setColor(indicatorColor);
        switch (mode) {
            case None:
                return;
            case Left:
                canvas.drawRect(pos - width, top, pos, bottom, paint);
                break;
            case Among:
                canvas.drawRect(pos - width, top, pos + width, bottom, paint);
                break;
            case Right:
                canvas.drawRect(pos, top, pos + width, bottom, paint);
                break;
        }
    }

    public void updateIndicator(EventType mode, float position) {
        this.indicatorMode = mode;
        this.indicatorPosition = position;
        invalidate();
    }

    /**
     * Copies the elements into the view's own lists, so later changes to the caller's lists don't
     * reach the drawing; passing null makes addAll throw.
     */
    public void setEvents(List<EventBlock> normalEvents, List<EventBlock> alarmEvents) {
        this.normalEvents.clear();
        this.normalEvents.addAll(normalEvents);
        this.alarmEvents.clear();
        this.alarmEvents.addAll(alarmEvents);
    }

    public int getAlarmEventColor() {
        return alarmEventColor;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getNormalEventColor() {
        return normalEventColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw events
        drawEvents(canvas, normalEventColor, normalEvents);
        drawEvents(canvas, alarmEventColor, alarmEvents);
        // Halving here lets Among mode reach half the width on each side of the position.
        drawIndicator(canvas, indicatorMode, indicatorColor, indicatorPosition, indicatorWidth / 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are the measured size minus padding and are refreshed on every layout pass.
        updateBounds();
    }

    public void setAlarmEventColor(int alarmEventColor) {
        this.alarmEventColor = alarmEventColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setNormalEventColor(int normalEventColor) {
        this.normalEventColor = normalEventColor;
    }
}
