package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WheelPicker widget (com.aigestudio.wheelpicker, not served on Maven Central):
 * a vertical wheel of text items, dragged or flung, that settles on the item in its middle row and
 * then tells its listener. Also the base of the com.wx.wheelview WheelView stand-in.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int textColor = Color.GRAY, selectedTextColor = Color.BLACK, dividerColor;
    protected float selectedTextZoom = 1f, textAlpha = 1f;
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    private int visibleCount = 7;
    private boolean cyclic;
    private int selected;
    /** Scroll in pixels from the top of item 0; item i is in the middle row at i * itemHeight. */
    private int scrollPx;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        // The attribute set is only passed on to View, while the library reads its wheel settings,
        // such as data and text size, from these XML attributes.
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = Math.max(1, (int) (paint.getFontSpacing() * 2));
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollTo(scrollPx + (int) dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling(0, scrollPx, 0, (int) -vy, 0, 0, minScroll(), maxScroll());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        setSelectedItemPosition(Math.min(selected, Math.max(0, this.data.size() - 1)));
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleCount = Math.max(1, count | 1);
        requestLayout();
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        selected = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        scrollPx = selected * itemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The text shown for one item. */
    protected String textOf(Object item) {
        return String.valueOf(item);
    }

    private int minScroll() {
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxScroll() {
        return cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, data.size() - 1) * itemHeight;
    }

    private void scrollTo(int px) {
        scrollPx = Math.max(minScroll(), Math.min(maxScroll(), px));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float width = 0;
        for (Object item : data) width = Math.max(width, paint.measureText(textOf(item)) * selectedTextZoom);
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight() + itemHeight, widthSpec),
                resolveSize(itemHeight * visibleCount + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) settle();
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            if (scroller.isFinished()) settle();
            else postInvalidateOnAnimation();
        }
    }

    /** Snaps to the nearest item and reports it. */
    private void settle() {
        if (data.isEmpty()) return;
        int index = Math.round(scrollPx / (float) itemHeight);
        int position = Math.floorMod(index, data.size());
        selected = position;
        scrollPx = position * itemHeight;
        invalidate();
        if (listener != null) listener.onItemSelected(this, data.get(position), position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        int first = (int) Math.floor(scrollPx / (float) itemHeight) - visibleCount / 2 - 1;
        for (int index = first; index <= first + visibleCount + 2; index++) {
            if (!cyclic && (index < 0 || index >= data.size())) continue;
            float y = cy + index * itemHeight - scrollPx;
            float distance = Math.abs(y - cy) / itemHeight;
            boolean middle = distance < 0.5f;
            paint.setColor(middle ? selectedTextColor : textColor);
            paint.setAlpha(middle ? 255 : (int) (255 * textAlpha));
            float zoom = middle ? selectedTextZoom : 1f;
            float size = paint.getTextSize();
            paint.setTextSize(size * zoom);
            canvas.drawText(textOf(data.get(Math.floorMod(index, data.size()))), cx, y - (paint.ascent() + paint.descent()) / 2, paint);
            paint.setTextSize(size);
        }
        if (dividerColor != 0) {
            paint.setColor(dividerColor);
            canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paint);
            canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paint);
        }
    }
}
