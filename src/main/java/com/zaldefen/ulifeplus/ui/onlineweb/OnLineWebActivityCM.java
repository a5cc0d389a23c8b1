/*
 * Launch target of OnLineWebActivity.launch, which leaves initData empty.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import android.os.Bundle;

public class OnLineWebActivityCM extends OnLineWebActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {}
}
