/*
 * Walks the user through adding one sensor in three confirmation steps. handleIntent reads the
 * sensor type and device id, then fills the title, step texts and animated guide for that type.
 * Each step image toggles a flag, and the add button is enabled only while all three flags are
 * set. Pressing add either hands off to UserConfimActivity for type 1, or starts adding through
 * SensorItemPresenter and shows a blocking progress dialog. The presenter answers through onText,
 * which closes the dialog, returns the status and device id with result code 18, and finishes the
 * screen.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.item;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

/**
 * 添加传感器三步骤
 */

public class SensorItemActivity extends BaseActivity<SensorItemPresenter> implements TextCallbacks.TextCallback {

    @BindView(R.id.text_title)
    TextView mTvTitle;
    @BindView(R.id.iv_gif_show)
    ImageView ivGif;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;

    /**
     * Taken from the sensorType extra and 0 when the extra is missing, which leaves the layout as
     * it is; it also decides which path the add button takes.
     */
    private int sensorType;
    private boolean oneSelect;
    private boolean twoSelect;
    /**
     * Set to true up front for type 4, whose third step is hidden, so two taps are enough there to
     * enable adding.
     */
    private boolean threeSelect;
    private String deviceId;
    /**
     * Created only on the non-type-1 add path; onText ignores results while it is still null.
     */
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_sensor_goscomm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void handleIntent(Intent intent) {
        sensorType = intent.getIntExtra("sensorType", 0);
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        // Types 1 to 4 each get their own title, step texts and guide image; any other value
        // leaves the screen as laid out.
        switch (sensorType) {
            case 0:
                break;
            case 1://摇铃
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(getResources().getText(R.string.add_sound));
                tvOne.setText(R.string.ti_shi_3_1);
                tvTwo.setText(R.string.ti_shi_3_2);
                tvThree.setText(R.string.ti_shi_3_3);
                Glide.with(this)
                        .load(Integer.valueOf(R.drawable.sound))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivGif);
                break;

            case 2://门磁
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(getResources().getText(R.string.add_door));
                tvOne.setText(R.string.ti_shi_1_1);
                tvTwo.setText(R.string.ti_shi_1_2);
                tvThree.setText(R.string.ti_shi_1_3);

                Glide.with(this)
                        .load(Integer.valueOf(R.drawable.door))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivGif);
                break;
            case 3://红外
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(getResources().getText(R.string.add_infrared));
                tvOne.setText(R.string.ti_shi_2_1);
                tvTwo.setText(R.string.ti_shi_2_2);
                tvThree.setText(R.string.ti_shi_2_3);

                Glide.with(this)
                        .load(Integer.valueOf(R.drawable.infrared))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivGif);
                break;
            case 4://SOS
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(getResources().getText(R.string.add_sos));
                // Type 4 has only two steps, so the third row is removed from the layout and its
                // flag is pre-set below.
                llThree.setVisibility(View.GONE);
                tvOne.setText(R.string.ti_shi_4_1);
                tvTwo.setText(R.string.ti_shi_4_2);
                threeSelect = true;
                Glide.with(this)
                        .load(Integer.valueOf(R.drawable.sos))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivGif);
                break;
        }
    }

    @Override
    public void onText(String text) {
        // Results that arrive before the dialog exists, such as before add was pressed, are
        // dropped.
        if (dialog != null) {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("addStatus", text);
            intent.putExtra("EXTRA_DEVICE_ID", deviceId);
            // The caller receives result code 18 with the status text in addStatus, for example
            // "success" or "addAgain" as sent by SensorItemPresenter.
            setResult(18, intent);
            finish();
        }
    }

    @OnClick({R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.btn_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_one:
                // Each tap flips the flag and swaps the checkbox image, and the add button is
                // re-evaluated after every change, so clearing any step disables it again.
                oneSelect = !oneSelect;
                if (oneSelect) {
                    ivOne.setImageResource(R.drawable.btn_options_pressed);
                } else {
                    ivOne.setImageResource(R.drawable.btn_options_norma);
                }
                if (oneSelect && twoSelect && threeSelect) {
                    btnAdd.setEnabled(true);
                } else {
                    btnAdd.setEnabled(false);
                }
                break;
            case R.id.iv_two:
                twoSelect = !twoSelect;
                if (twoSelect) {
                    ivTwo.setImageResource(R.drawable.btn_options_pressed);
                } else {
                    ivTwo.setImageResource(R.drawable.btn_options_norma);
                }
                if (oneSelect && twoSelect && threeSelect) {
                    btnAdd.setEnabled(true);
                } else {
                    btnAdd.setEnabled(false);
                }
                break;
            case R.id.iv_three:
                threeSelect = !threeSelect;
                if (threeSelect) {
                    ivThree.setImageResource(R.drawable.btn_options_pressed);
                } else {
                    ivThree.setImageResource(R.drawable.btn_options_norma);
                }
                if (oneSelect && twoSelect && threeSelect) {
                    btnAdd.setEnabled(true);
                } else {
                    btnAdd.setEnabled(false);
                }
                break;
            case R.id.btn_add:
                // Type 1 is paired on the confirmation screen, which starts its own pairing, so
                // this screen only forwards the device id and closes.
                if (sensorType == 1) {
                    Intent is = new Intent(SensorItemActivity.this, UserConfimActivity.class);
                    is.putExtra("EXTRA_DEVICE_ID", deviceId);
                    startActivity(is);
                    finish();
                } else {
                    // The request goes out with device id 0 before the dialog appears, and the
                    // presenter reports back through onText.
                    presenter.startAdd(0, sensorType);
                    dialog = new AlertDialog.Builder(this, R.style.loading_dialog).show();
                    // Touches outside do not close the dialog, so it stays up until onText
                    // dismisses it.
                    dialog.setCanceledOnTouchOutside(false);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_status_view, null);
                    TalkTimerLayout viewById = (TalkTimerLayout) inflate.findViewById(R.id.dialog_status_view);
                    viewById.setOnTalkStatusListener(new TalkTimerLayout.OnTalkStatusListener() {
                    });
                    viewById.startTalk();
                    // The content is set after show(), replacing the dialog's default content with
                    // the timer layout.
                    dialog.setContentView(inflate);
                }

                break;
        }
    }
}
