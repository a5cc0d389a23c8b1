/*
 * Screen that lists a message push switch for each device. On start it sets the title and asks the
 * presenter to load statuses. The presenter answers through showPushStatuses, which builds the
 * list and sends every switch toggle back to the presenter with its row position.
 */
package com.zaldefen.ulifeplus.ui.message.settingsnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.MessagePushStatus;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.suke.widget.SwitchButton;

import java.util.List;

public class MessageSettingsNewActivity extends
    BaseActivity<MessageSettingsNewPresenter> implements MessageSettingsContract.MessageSettingsView {

  @BindView(R.id.back_img)
  ImageView mBackImg;

  @BindView(R.id.text_title)
  TextView mTextTitle;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @BindView(R.id.divider)
  View divider;

  private MessageSettingsAdapter adapter;

  @Override protected int getLayoutId() {
    return R.layout.activity_message_settings;
  }

  @Override protected void initData(Bundle savedInstanceState) {
    mTextTitle.setText(R.string.message_settings_title);
    presenter.loadPushStatus();
  }

  @Override protected void handleIntent(Intent intent) {

  }

  /**
   * Runs once per load result, and each call builds a new adapter over the given list. The divider
   * is made visible only for a non-empty list and is never hidden again here.
   */
  @Override public void showPushStatuses(List<MessagePushStatus> pushStatuses) {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MessageSettingsAdapter(this, R.layout.layout_message_setting_item, pushStatuses);
    adapter.setOnItemClickListener(new MessageSettingsAdapter.OnItemSwitchListener() {
      @Override public void onItemSwitchChanged(SwitchButton view, int position,
          boolean isChecked) {
        // Position can be -1 for an unbound row; the presenter ignores negative positions.
        presenter.updatePushStatus(position, isChecked);
      }
    });

    mRecyclerView.setAdapter(adapter);
    if(pushStatuses!=null && pushStatuses.size()!=0){
      divider.setVisibility(View.VISIBLE);
    }
  }


  @OnClick(R.id.back_img)
  public void onViewClicked() {
    onBackPressed();
  }
}
