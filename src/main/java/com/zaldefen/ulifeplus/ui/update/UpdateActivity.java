/*
 * Update prompt screen. start passes an UpdateInfo in the intent, and handleIntent hands it to the
 * presenter. The presenter pushes the version name and change notes back through showVersionName
 * and showUpdateContent. Of the two buttons, one starts the download through the presenter and the
 * other only dismisses the screen.
 */
package com.zaldefen.ulifeplus.ui.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

public class UpdateActivity extends BaseActivity<UpdatePresenter> implements UpdateContract.UpdateView {
    @BindView(R.id.tv_versionName)
    TextView mTvVersionName;
    @BindView(R.id.tv_updateContent)
    TextView mTvUpdateContent;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.btn_nextTime)
    Button mBtnNextTime;

    /**
     * 启动更新界面
     *
     * @param activity   上下文
     * @param updateInfo 更新信息
     */
    public static void start(Activity activity, UpdateInfo updateInfo) {
        // The intent targets UpdateActivityCM, not this class. The extra key must match the one
        // read in handleIntent.
        Intent intent = new Intent(activity, UpdateActivityCM.class);
        intent.putExtra("EXTRA_UPDATE_INFO", updateInfo);
        activity.startActivity(intent);
    }

    @Override
    public void showVersionName(String versionName) {
        // Appends rather than replaces, so any label text from the layout stays ahead of the
        // version name.
        mTvVersionName.append(versionName);
    }

    @Override
    public void showUpdateContent(String updateContent) {
        mTvUpdateContent.setText(updateContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The extra is cast to UpdateInfo and goes straight to the presenter, which reads it
        // immediately.
        presenter.setUpdateInfo((UpdateInfo) intent.getSerializableExtra("EXTRA_UPDATE_INFO"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({ R.id.btn_update, R.id.btn_nextTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_nextTime:
                onBackPressed();
                break;
            // The screen closes right after startUpdate returns, whether it enqueued a download,
            // launched the installer or only showed the in-progress toast.
            case R.id.btn_update: //更新
                presenter.startUpdate();
                onBackPressed();
                break;
        }
    }
}
