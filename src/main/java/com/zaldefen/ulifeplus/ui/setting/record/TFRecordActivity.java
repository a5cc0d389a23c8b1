/*
 * Shows the memory card recording setting as one switch with a description, plus a save action in
 * the toolbar. initData loads the current value through the presenter, and the save text or
 * leaving the screen sends the switch state back. Leaving with an unsaved change either saves
 * silently or asks first, depending on a boolean resource. saveAndExit links that dialog to the
 * presenter's later reply, so the screen closes only after the device answers.
 */
package com.zaldefen.ulifeplus.ui.setting.record;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class TFRecordActivity extends BaseActivity<TFRecordPresenter>
        implements TFRecordContract.TFRecordView, SettingItemView.OnSettingItemCheckedListener {

    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.siv_tf_record)
    SettingItemView sivTfRecord;
    @BindView(R.id.tv_tf_description)
    TextView tv_tf_description;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    /**
     * Set only by the dialog's save button. While it is true, the next setRecordEnabled or
     * onSaveResult call closes the screen.
     */
    boolean saveAndExit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tf_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.setting_tf_record);
        mRightText.setText(R.string.save);
        mRightText.setVisibility(View.VISIBLE);
        sivTfRecord.setOnCheckedChangeListener(this);
        // The description text ends with an img tag that the ImageGetter below resolves.
        String text = getResources().getString(R.string.tf_description) + "<img src='2131231381'>";

        // The img source is a drawable resource id
        tv_tf_description.setText(Html.fromHtml(text, new Html.ImageGetter() {
            // Parses the img source as an int and loads that drawable, so a non-numeric source
            // would make parseInt throw NumberFormatException.
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable d = ContextCompat.getDrawable(TFRecordActivity.this, id);
                // The bounds are two thirds of the intrinsic size with integer division, so 100 by
                // 50 becomes 66 by 33.
                d.setBounds(0, 0, d.getIntrinsicWidth() * 2 / 3,
                        d.getIntrinsicHeight() * 2 /3);
                return d;
            }
        },null));

        presenter.loadRecordSetting();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // The back arrow goes through onBackPressed so it follows the same unsaved-change
                // handling as the system back key.
                onBackPressed();
                break;
            case R.id.right_text:
                saveSetting();
                break;
        }
    }


    @Override
    public void onItemChecked(SettingItemView settingItem, boolean isChecked) {
        // Any toggle keeps the save text visible. Nothing is sent until save is pressed or the
        // screen is left.
        mRightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRecordEnabled(boolean enabled) {
        sivTfRecord.setChecked(enabled);
        // On a failed save the presenter reverts the switch through this method, so with
        // saveAndExit set the screen closes after a failure too.
        if (saveAndExit) {
            finish();
        }
    }

    @Override
    public void onSaveResult(boolean success) {
        if (saveAndExit) {
            finish();
        }
    }

    public void saveSetting() {
        presenter.saveRecordSetting(sivTfRecord.isSwitchChecked());
    }

    @Override
    public void onBackPressed() {
        // When is_voxx is true, a changed value is sent and the screen closes at once without
        // waiting for the reply.
        if (getResources().getBoolean(R.bool.is_voxx)) {
            if (presenter.isChanged(sivTfRecord.isSwitchChecked())) {
                saveSetting();
            }
            super.onBackPressed();
            return;
        }
        if (presenter.isChanged(sivTfRecord.isSwitchChecked())) {
            // Otherwise a changed value opens a dialog. Save sets saveAndExit and sends the value,
            // and closing then waits for the reply. The other button finishes without saving.
            AppUtils.showSaveDialog(TFRecordActivity.this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAndExit = true;
                    saveSetting();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
