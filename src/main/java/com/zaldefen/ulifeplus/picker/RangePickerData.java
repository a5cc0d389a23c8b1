/*
 * Picker data over consecutive integers from minValue to maxValue inclusive, mapping each position
 * to a value by adding minValue.
 */
package com.zaldefen.ulifeplus.picker;

/**
 * 范围类型数据
 */
public class RangePickerData implements PickerData {

    private int minValue;
    private int maxValue;

    public RangePickerData(){
        // The default range 0..9 gives ten entries.
        this(0,9);
    }
    public RangePickerData(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getPosition(Object object) {
        // For example, with minValue 5 the value 8 maps to position 3; an argument that isn't an
        // Integer throws ClassCastException.
        return ((Integer) object).intValue() - minValue;
    }

    @Override
    public Object getItem(int pos) {
        if (pos >= 0 && pos < getCount()) {
            return pos + minValue;
        }
        // Out-of-range positions return 0, which looks the same as a real entry whenever the range
        // contains 0.
        return 0;
    }
}
