/*
 * Binds one cloud purchase record to each list row: the plan length followed by a suffix string,
 * and a validity range from the start time to the pre-invalid time. isForItem accepts every item,
 * so this binder serves all rows of its list.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.ItemBinder;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

public class CloudPurchaseRecordBinder implements ItemBinder<CloudSetMenuInfo> {

    private final String dateFormat = "yyyy/MM/dd";

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_purchase_record_list;
    }

    @Override
    public boolean isForItem(CloudSetMenuInfo item, int position) {
        return true;
    }

    @Override
    public void convert(CommonViewHolder holder, CloudSetMenuInfo item, int position) {
        TextView tvSetMenu = (TextView) holder.getView(R.id.tv_cloud_service_set_menu);
        TextView tvExpiryDate = (TextView) holder.getView(R.id.tv_cloud_service_expiry_date);

        String days = tvSetMenu.getResources().getString(R.string.loop_record_notice);
        tvSetMenu.setText(item.getDateLife() + days);

        String validateDate = tvExpiryDate.getResources().getString(R.string.term_of_validity_of_cloud_service);
        // Both times are parsed as seconds and multiplied into milliseconds for DateFormat, so
        // "1600000000" becomes 1600000000000. A null or non-numeric string makes Long.parseLong
        // throw here.
        long startDate = Long.parseLong(item.getStartTime()) * 1000L;
        long endDate = Long.parseLong(item.getPreinvalidTime()) * 1000L;
        tvExpiryDate.setText(validateDate + DateFormat.format(dateFormat, startDate) + "-"
                + DateFormat.format(dateFormat, endDate));
    }
}
