package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zaldefen.ulifeplus.util.WheelFlingListener;
import com.zaldefen.ulifeplus.util.WheelFlingTask;
import com.zaldefen.ulifeplus.util.WheelMessageHandler;
import com.zaldefen.ulifeplus.util.WheelScrollTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A vertical wheel of text items; the item on the middle row is the current one. totalScrollY is
 * how far the wheel has turned from initPosition, in pixels (one item per itemHeight). Flings run
 * as a WheelFlingTask and snapping as a timer task, both every 10 ms, reporting to handler; when a
 * scroll has settled, adapter hears the current item.
 */
public class WheelsView extends View {

    public enum ScrollState {CLICK, FLING, DRAG}

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;
    private static final Timer TIMER = new Timer("wheels", true);

    public final Handler handler = new WheelMessageHandler(this);
    public volatile int totalScrollY;
    public boolean isLoop = true;
    public float itemHeight;
    public int initPosition;
    public OnItemSelectedListener adapter;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private TimerTask scrollTask;
    private float lastY;

    public WheelsView(Context context) {
        this(context, null);
    }

    public WheelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFAAAAAA);
        centerPaint.set(textPaint);
        centerPaint.setColor(0xFF2A2A2A);
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = Math.round(textSize * 2.2f);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    /** "%02d" labels for from..to, e.g. numbers(1, 3) gives 01, 02, 03. */
    public static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return list;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        setCurrentItem(Math.min(getCurrentItem(), Math.max(0, items.size() - 1)));
    }

    public String getItem(int index) {
        return items.isEmpty() ? "" : items.get(index);
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        adapter = listener;
    }

    public void setCurrentItem(int index) {
        cancelScroll();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The item on the middle row: initPosition moved by the rows turned, rounded to the nearest
     * row. A looped wheel wraps around, any other stops at its ends.
     */
    public int getCurrentItem() {
        int count = items.size();
        if (count == 0) return 0;
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            return (index % count + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public synchronized void cancelScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    public synchronized void fling(float velocityY) {
        cancelScroll();
        scrollTask = new WheelFlingTask(this, velocityY);
        TIMER.schedule(scrollTask, 0, 10);
    }

    /** Turns the wheel to the nearest whole row, then reports the scroll's end. */
    public synchronized void setState(ScrollState state) {
        cancelScroll();
        float rest = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        final int[] remaining = {Math.round(rest > itemHeight / 2 ? itemHeight - rest : -rest)};
        scrollTask = new TimerTask() {
            @Override
            public void run() {
                if (remaining[0] == 0) {
                    cancelScroll();
                    handler.sendEmptyMessage(3000);
                    return;
                }
                int step = (int) (remaining[0] * 0.2f);
                if (step == 0) step = remaining[0] > 0 ? 1 : -1;
                totalScrollY += step;
                remaining[0] -= step;
                handler.sendEmptyMessage(1000);
            }
        };
        TIMER.schedule(scrollTask, 0, 10);
    }

    public void onScrollEnd() {
        if (adapter != null) {
            postDelayed(new WheelScrollTask(this), 200);
        }
    }

    private void clampScroll() {
        if (!isLoop && !items.isEmpty()) {
            float top = -initPosition * itemHeight;
            float bottom = (items.size() - 1 - initPosition) * itemHeight;
            totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        if (count == 0) return;
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int turned = (int) Math.floor(totalScrollY / itemHeight);
        float fraction = totalScrollY - turned * itemHeight;
        int current = getCurrentItem();
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = initPosition + turned + row;
            if (isLoop) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * itemHeight - fraction;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 && index == current ? centerPaint : textPaint;
            canvas.drawText(items.get(index), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                lastY = event.getRawY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    if (event.getEventTime() - event.getDownTime() < 120) {
                        // a tap turns the tapped row to the middle
                        totalScrollY += Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                        clampScroll();
                        setState(ScrollState.CLICK);
                    } else {
                        setState(ScrollState.DRAG);
                    }
                }
                break;
        }
        return true;
    }
}
