package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

/**
 * One server row of the network check: its address, and a spinner while checking (100) or the
 * result, reachable (101) or not (102).
 */
public class NetCheckStatusView extends LinearLayout {

    public static final int STATUS_CHECKING = 100;
    public static final int STATUS_OK = 101;
    public static final int STATUS_FAILED = 102;

    private final TextView addressView;
    private final ProgressBar spinner;
    private final TextView statusView;
    private int checkStatus;

    public NetCheckStatusView(Context context) {
        this(context, null);
    }

    public NetCheckStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addressView = new TextView(context);
        addView(addressView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(size, size));
        statusView = new TextView(context);
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setCheckStatus(STATUS_CHECKING);
    }

    public void setAddress(String address) {
        addressView.setText(address);
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int status) {
        checkStatus = status;
        boolean checking = status == STATUS_CHECKING;
        spinner.setVisibility(checking ? View.VISIBLE : View.GONE);
        statusView.setVisibility(checking ? View.GONE : View.VISIBLE);
        if (!checking) {
            boolean ok = status == STATUS_OK;
            statusView.setText(ok ? R.string.net_check_status_ok : R.string.net_check_status_failed);
            statusView.setTextColor(ok ? Color.rgb(0x2E, 0x9E, 0x4F) : Color.RED);
        }
    }
}
