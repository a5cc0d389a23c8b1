/*
 * A variant of the sign-up screen whose agreement text carries only the user-agreement link, which
 * opens WebPageActivityCM. Because the base initData calls setupAgreementText, this override runs
 * in its place during setup.
 */
package com.zaldefen.ulifeplus.ui.signup;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.webpage.WebPageActivityCM;

public class SignUpActivityCM extends SignUpActivity {


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void setupAgreementText() {
        final String[] agreementTitles = {
                getResources().getString(R.string.user_agreement)
        };

        // Sets the agreement text size in raw pixels from the w_30px dimension before the text is
        // built.
        mTvReadAgreement.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.w_30px));

        mTvReadAgreement.setText(presenter.buildAgreementText(
                new String[]{
                        getResources().getString(R.string.user_agreement)
                },
                new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the agreement page with the first title, the
                                // user_agreement_url string and the local_uri string.
                                WebPageActivityCM.startWebPage(SignUpActivityCM.this, agreementTitles[0], getString(R.string.user_agreement_url), getString(R.string.local_uri));
                            }
                        }
                }

        ));
    }
}
