/*
 * Variant of the about screen that opens the user agreement in a web page when its button is
 * tapped.
 */
package com.zaldefen.ulifeplus.ui.about;

import android.os.Bundle;
import android.view.View;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.webpage.WebPageActivityCM;

public class AboutActivityCM extends AboutActivity {

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		// A view holds one click listener, so whichever of this and the binding's listener is set
		// last handles the tap.
		findViewById(R.id.btn_user_agreement).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_user_agreement:
				// Passes the page title, the agreement URL and a local URI, all taken from string
				// resources.
				WebPageActivityCM.startWebPage(this, getString(R.string.user_agreement), getString(R.string.user_agreement_url), getString(R.string.local_uri));
				break;
			default:
				break;
		}
	}
}
