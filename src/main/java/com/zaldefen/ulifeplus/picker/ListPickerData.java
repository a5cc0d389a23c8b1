/*
 * Picker data backed by a list. The count is the list size, a position comes from indexOf, and an
 * index outside the list yields an empty string.
 */
package com.zaldefen.ulifeplus.picker;

import java.util.ArrayList;

/**
 * 列表类型数据
 */
public class ListPickerData<T> implements PickerData {

    private ArrayList<T> items;
    private int count;

    public ListPickerData(ArrayList<T> items, int count) {
        this.items = items;
        this.count = count;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getPosition(Object object) {
        // Compares with equals and gives -1 when the object isn't in the list.
        return items.indexOf((T) object);
    }

    @Override
    public Object getItem(int pos) {
        if (pos >= 0 && pos < items.size())
            return items.get(pos);
        return "";
    }
}
