/*
 * Shows the third-party voice-assistant access screen for one device, reading which entries to
 * offer from that device's capabilities. handleIntent looks up the device by the id that start
 * puts in the intent and stores three flags. initData reads those flags to hide sections, so it
 * relies on handleIntent having set them first. Clicks on bound views arrive in onViewClicked,
 * which sends each one to the back action, a guide web page, or an external URL view.
 */
package com.zaldefen.ulifeplus.ui.setting.access;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.webpage.WebPageActivityCM;
import ulife.zaldefen.com.loglib.AppLogger;

public class AccessActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_guide_alexa)
    Button btnGuideAlexa;
    @BindView(R.id.btn_jump_to_alexa)
    Button btnJumpToAlexa;
    @BindView(R.id.ll_alexa)
    LinearLayout llAlexa;
    @BindView(R.id.btn_guide_google_assistant)
    Button btnGuideGoogleAssistant;
    @BindView(R.id.btn_jump_to_google_assistant)
    Button btnJumpToGoogleAssistant;
    @BindView(R.id.ll_google_assistant)
    LinearLayout llGoogleAssistant;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_access;
    }

    /**
     * Launches AccessActivityCM rather than this class, passing the device id under the same
     * EXTRA_DEVICE_ID key that handleIntent reads back.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, AccessActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    /**
     * These default to false, so every entry counts as unsupported until handleIntent copies the
     * device's capability values in.
     */
    private boolean showEcho = false;       //是否需要显示echo入口
    private boolean showEchoShow = false;   //是否需要显示echo show入口
    private boolean showGoogleHome = false; //是否需要显示google assistant入口

    @Override
    protected void handleIntent(Intent intent) {
        String deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        // The id from the intent selects the device, and its capability object supplies all three
        // flags below.
        Device device = DeviceManager.getInstance().findDevice(deviceId);
        showEcho = device.getDevCap().isSupportEhco;
        showEchoShow = device.getDevCap().isSupportShow;
        showGoogleHome = device.getDevCap().isSupportGoogleHome;
        AppLogger.log("AccessActivity", "isShowEcho=" + showEcho + " >>> isShowEchoShow=" + showEchoShow + " >>> isShowGoogleHome=" + showGoogleHome);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The Alexa section stays visible when either Echo flag is true. For example,
        // showEcho=false with showEchoShow=true leaves it shown, and only both false hides it.
        if (!showEcho && !showEchoShow) {
            llAlexa.setVisibility(View.GONE);
        }
        // The Google Assistant section is hidden in every case, whatever showGoogleHome holds.
        llGoogleAssistant.setVisibility(View.GONE);
        textTitle.setText(R.string.third_party_access);
    }

    /**
     * The one handler serves seven ids, and the switch maps both a section's jump button and its
     * frame to the same jump action.
     */
    @OnClick({R.id.back_img, R.id.btn_guide_alexa, R.id.btn_jump_to_alexa, R.id.fl_alexa, R.id.btn_guide_google_assistant, R.id.btn_jump_to_google_assistant, R.id.fl_google_assistant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_guide_alexa:
                showAlexaGuide();
                break;
            case R.id.btn_jump_to_alexa:
            case R.id.fl_alexa:
                jumpToAlexa();
                break;
            case R.id.btn_guide_google_assistant:
                showGoogleAssistantGuide();
                break;
            case R.id.btn_jump_to_google_assistant:
            case R.id.fl_google_assistant:
                jumpToGoogleAssistant();
                break;
        }
    }

    /**
     * Builds an ACTION_VIEW intent so the system chooses which app opens the URI. If no app
     * handles it, startActivity throws ActivityNotFoundException, and nothing here catches it.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    /**
     * 跳转到第三方，amazon alexa app
     */
    private void jumpToAlexa() {
        String url = getString(R.string.alexa_url);
        openUrl(url);
    }

    /**
     * 展示amazon alexa语音助手的设置指南
     */
    private void showAlexaGuide() {
        // The guide opens inside the app's web page activity, titled with the access_setting_guide
        // string, rather than going through openUrl.
        String url = getString(R.string.guide_alexa_url);
        WebPageActivityCM.startWebPage(this, getString(R.string.access_setting_guide), url, "");
    }

    private void jumpToGoogleAssistant() {

    }

    private void showGoogleAssistantGuide() {

    }

}
