package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 4 x 4 grid of detection areas laid over the camera picture, numbered 0 to 15 row by row.
 * A touch toggles the area under it, and dragging gives every area passed over the same state.
 */
public class MoveMotionSelectView extends View {

    public interface OnViewItemSelectedChangedListener {
        void onViewItemSelectedChanged(View view, int position);
    }

    private static final int COLUMNS = 4;
    private static final int ROWS = 4;

    private final boolean[] selected = new boolean[COLUMNS * ROWS];
    private final Paint gridPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private boolean dragState;
    private OnViewItemSelectedChangedListener listener;

    public MoveMotionSelectView(Context context) {
        this(context, null);
    }

    public MoveMotionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(0xCCFFFFFF);
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        fillPaint.setColor(0x661E88E5);
    }

    public void setOnViewItemSelectedChangedListener(OnViewItemSelectedChangedListener listener) {
        this.listener = listener;
    }

    /** A copy of the 16 areas' states. */
    public boolean[] getViewItemSelectedStatus() {
        return selected.clone();
    }

    /** Takes as many states as the grid has areas; areas beyond the array (or all, for null) clear. */
    public void setSelectedItems(boolean[] items) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = items != null && i < items.length && items[i];
        }
        invalidate();
    }

    public void setSelectAll(boolean all) {
        java.util.Arrays.fill(selected, all);
        invalidate();
    }

    public boolean isAllSelected() {
        for (boolean b : selected) {
            if (!b) return false;
        }
        return true;
    }

    /** The area under (x, y), or -1 outside the grid. */
    int positionAt(float x, float y) {
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) return -1;
        int column = (int) (x * COLUMNS / getWidth());
        int row = (int) (y * ROWS / getHeight());
        return row * COLUMNS + column;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) COLUMNS;
        float cellH = getHeight() / (float) ROWS;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                float left = (i % COLUMNS) * cellW;
                float top = (i / COLUMNS) * cellH;
                canvas.drawRect(left, top, left + cellW, top + cellH, fillPaint);
            }
        }
        for (int c = 0; c <= COLUMNS; c++) {
            canvas.drawLine(c * cellW, 0, c * cellW, getHeight(), gridPaint);
        }
        for (int r = 0; r <= ROWS; r++) {
            canvas.drawLine(0, r * cellH, getWidth(), r * cellH, gridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int position = positionAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (position < 0) return false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                dragState = !selected[position];
                set(position, dragState);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (position >= 0 && selected[position] != dragState) set(position, dragState);
                return true;
        }
        return true;
    }

    private void set(int position, boolean state) {
        selected[position] = state;
        invalidate();
        if (listener != null) listener.onViewItemSelectedChanged(this, position);
    }
}
