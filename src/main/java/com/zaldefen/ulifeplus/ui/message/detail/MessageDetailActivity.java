/*
 * Full-screen view of a push message's image, with a back button and a save button. handleIntent
 * hands the intent to the presenter, which keeps the message; initData sets the title and asks the
 * presenter to load that message's image into the zoomable view. A save click starts a button
 * animation and hands the shown drawable to the presenter to write to storage.
 */
package com.zaldefen.ulifeplus.ui.message.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewanimator.ViewAnimator;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.views.ZoomImageView;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.zoom_iv)
    ZoomImageView mZoomIv;
    @BindView(R.id.btn_save)
    ImageButton mBtnSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.message_detail_title);
        presenter.loadImage(mZoomIv);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The message must be stored under this exact key by whoever starts this screen.
        presenter.loadPushMessage(intent, "EXTRA_PUSH_MSG");
    }

    @OnClick({R.id.back_img, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_save:
                // Slides the save button down over one second until its top reaches the zoom
                // view's bottom edge.
                ViewAnimator
                        .animate(mBtnSave)
                        .translationY(mBtnSave.getTranslationY(), mZoomIv.getBottom() - mBtnSave.getTop())
                        .duration(1000)
                        .start();
                // Saving starts at once, alongside the animation rather than after it.
                presenter.saveImage(mZoomIv.getDrawable());
                break;
        }
    }
}
