/*
 * Shows the string array iot_dev_types as plain one-line text rows in array order. The array is
 * read once, when the adapter is built.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zaldefen.ulifeplus.R;

/**
 * The device categories that can be added, one text row each.
 */
public class DevTypeAdapter extends ArrayAdapter<String> {

    public DevTypeAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1,
                context.getResources().getStringArray(R.array.iot_dev_types));
    }
}
