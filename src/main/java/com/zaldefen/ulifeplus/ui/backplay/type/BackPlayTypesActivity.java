/*
 * Shows a picker for one recorded day where the user chooses photos or videos, then opens the file
 * list for that choice. handleIntent stores the day string. initData turns that string into the
 * title and hides the title bar's right-side image and text. onClick maps the tapped row to a file
 * type, and openFileList passes type, day and the presenter's deviceId to
 * BackPlayFileListActivityCM. start puts the day and device id into the intent that launches
 * BackPlayTypesActivityCM.
 */
package com.zaldefen.ulifeplus.ui.backplay.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.backplay.file.BackPlayFileListActivityCM;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.text.SimpleDateFormat;

public class BackPlayTypesActivity extends BaseActivity<BackPlayTypesPresenter> {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.video_rl)
    RelativeLayout videoRl;
    private String fileDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_play_types;
    }

    @Override
    protected void handleIntent(Intent intent) {
        fileDay = intent.getStringExtra("EXTRA_FILE_DAY");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The day must be in yyyyMMdd form to parse, and it is shown re-rendered as yyyy/MM/dd.
        textTitle.setText(TimeUtils.formatDate(TimeUtils.parseDate(fileDay, new SimpleDateFormat("yyyyMMdd")), new SimpleDateFormat("yyyy/MM/dd")));
        rightImg.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    public void openFileList(int fileType, String fileDay) {
        BackPlayFileListActivityCM.start(fileType, fileDay, presenter.deviceId, this);
    }

    @OnClick({R.id.photo_rl, R.id.video_rl})
    public void onClick(View view) {
        // Video keeps the starting value 0 and photo sets 1; any other id returns without opening
        // the list.
        int typeId = 0;
        switch (view.getId()) {
            case R.id.photo_rl:
                typeId = 1;
                break;
            case R.id.video_rl:
                break;
            default:
                return;
        }
        openFileList(typeId, fileDay);
    }

    public static void start(Activity context, String day, String deviceId) {
        Intent intent = new Intent(context, BackPlayTypesActivityCM.class);
        intent.putExtra("EXTRA_FILE_DAY", day);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

}
