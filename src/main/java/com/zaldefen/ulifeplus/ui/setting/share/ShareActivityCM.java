/*
 * The same QR share screen with a different second tip text, set after the base class fills the
 * title.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

public class ShareActivityCM extends ShareActivity {
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looked up by id because it is not a bound field; if the layout lacks this id, setText
        // throws a NullPointerException.
        TextView tvShareTips = (TextView) findViewById(R.id.tv_share_dev_notice_2);
        tvShareTips.setText(R.string.share_ste2_tip);
    }
}
