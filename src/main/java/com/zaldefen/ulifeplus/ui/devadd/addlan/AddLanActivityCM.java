/*
 * Variant of AddLanActivity that shows the add_lan_notice text and hides the second tag message
 * before the base setup runs.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

import android.os.Bundle;
import android.view.View;

import com.zaldefen.ulifeplus.R;

public class AddLanActivityCM extends AddLanActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTagMsg.setText(R.string.add_lan_notice);
        mTvTagMsg.setVisibility(View.VISIBLE);
        mTvTagMsg1.setVisibility(View.GONE);
        super.initData(savedInstanceState);
    }
}
