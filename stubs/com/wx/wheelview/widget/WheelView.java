/*
 * Maps WheelView calls onto its WheelPicker base: data, visible count, loop and selection pass
 * straight through; skin and style set zoom, alpha and divider colour (divider only for Holo); and
 * an adapter, once set, gives each item's text.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;
import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * Stand-in for the wx WheelView widget (com.wx.wheelview, not served on Maven Central), built on
 * the WheelPicker stand-in: a wheel of text items with the style, skin, size and loop settings the
 * app uses.
 */
public class WheelView<T> extends WheelPicker {

    public enum Skin { Common, Holo, None }

    public static class WheelViewStyle {
        public int holoBorderColor = -1;
        public float selectedTextZoom = 1f;
        public float textAlpha = 1f;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private ArrayWheelAdapter<T> adapter;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setWheelData(List<T> data) {
        setData(data);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        applyStyle();
    }

    public void setWheelSize(int wheelSize) {
        setVisibleItemCount(wheelSize);
    }

    public void setLoop(boolean loop) {
        setCyclic(loop);
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style == null ? new WheelViewStyle() : style;
        applyStyle();
    }

    public void setSelection(int position) {
        setSelectedItemPosition(position);
    }

    public int getCurrentPosition() {
        return getCurrentItemPosition();
    }

    public void setOnWheelItemSelectedListener(final OnWheelItemSelectedListener<T> listener) {
        setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                listener.onItemSelected(position, (T) data);
            }
        });
    }

    private void applyStyle() {
        selectedTextZoom = style.selectedTextZoom;
        textAlpha = style.textAlpha;
        dividerColor = skin == Skin.Holo ? (style.holoBorderColor != -1 ? style.holoBorderColor : Color.LTGRAY) : 0;
        requestLayout();
        invalidate();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected String textOf(Object item) {
        return adapter != null ? adapter.getText((T) item) : super.textOf(item);
    }
}
