/*
 * Shows a screen with a fixed title and one button that opens a web deep link through ACTION_VIEW.
 * start launches the AlexaActivityCM subclass rather than this class, so that subclass's onClick
 * decides which link opens. initData uses the bound views, so they must be set before it runs.
 */
package com.zaldefen.ulifeplus.ui.setting.alexa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

public class AlexaActivity extends BaseActivity<AlexaPresenter> implements View.OnClickListener {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.jump_alexa)
    Button mJumpAlexa;

    public static void start(Activity context) {
        Intent intent = new Intent(context, AlexaActivityCM.class);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_alexa;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText("Alexa");
        // The activity itself is the click listener, so a subclass that overrides onClick changes
        // what the button does.
        mJumpAlexa.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_alexa:
                Uri uri = Uri.parse("https://skills-store.amazon.com/deeplink/dp/B0761R7DZL?deviceType=app&amp;share&amp;refSuffix=ss_copy");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed app can handle the link, startActivity throws
                // ActivityNotFoundException.
                startActivity(intent);
                break;
        }
    }
}
