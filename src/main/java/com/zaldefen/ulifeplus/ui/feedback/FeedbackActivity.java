/*
 * Shows the feedback screen: it inflates its layout, sets the page title when handleIntent runs,
 * and goes back to the previous screen when the back image is tapped.
 */
package com.zaldefen.ulifeplus.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements View.OnClickListener{

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void handleIntent(Intent intent) {
        mTextTitle.setText(getString(R.string.feedback_page_title));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Empty; taps on the back image reach onViewClicked through the view binding, not through this
     * listener.
     */
    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        this.onBackPressed();
    }
}
