/*
 * Shows the soothing-music tracks for a device, lets the user tap a track to check and preview it,
 * and saves the choice through the presenter. initData sets up the list and its adapter first and
 * then asks the presenter to load. The presenter fills its list and calls back showMusicList and
 * onItemChanged, so the adapter must exist before loading starts. Leaving with a choice that
 * differs from the saved one brings up a save prompt, and destroying the screen releases the
 * shared media player.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

import android.app.Activity;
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
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.List;
import java.util.Map;

public class SoothingMusicActivity extends BaseActivity<SoothingMusicPresenter> implements SoothingMusicContract.View2 {
    @BindView(R.id.back_img)
    ImageView   mBackImg;
    @BindView(R.id.text_title)
    TextView    mTextTitle;
    @BindView(R.id.right_text)
    TextView    mRightText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initData; the view callbacks below use it, so it must be set before the presenter
     * pushes any data.
     */
    SoothingMusicAdapter adapter;

    public static void start(Activity context, String deviceId) {
        Intent intent = new Intent(context, SoothingMusicActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_soothingmusic;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.soothing_music));
        mRightText.setText(getString(R.string.save));

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);

        // getMusicList returns the presenter's own list object, which is still empty at this point
        // and is filled by loadDataList below.
        adapter = new SoothingMusicAdapter(this, R.layout.layout_soothingmusic_item, presenter.getMusicList());
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Selection runs before playback. selectMusic swaps the Selected flags and
                // refreshes the old and new rows. Tapping the row that is already selected skips
                // that step but still plays its track again.
                presenter.selectMusic(position);
                presenter.playMusic(position);
            }

            @Override
            public void onSettingClick(View v, int position) {
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Loading goes last because the presenter's callbacks use the adapter set up above.
        presenter.loadDataList();

    }

    @Override
    public void showMusicList(List<Map<SoothingMusicPresenter.MusicKey, Object>> musicList) {
        adapter.setItems(musicList);
    }

    @Override
    public void onItemChanged(int position){
        adapter.notifyItemChanged(position);
    }

    @OnClick({R.id.back_img, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.right_text:
                // Sends the checked track's ring number to the device; the reply is handled in the
                // presenter's onDevResult.
                presenter.saveSelection();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A change is unsaved when the checked row differs from the index the device last
        // confirmed.
        if (presenter.hasChanged()) {
            AppUtils.showSaveDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accepting the prompt sends the same device request as the Save button.
                    presenter.saveSelection();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining closes the screen without sending anything.
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Releases the singleton player used for previews before the screen goes away.
            presenter.releasePlayer();
        }
        super.onDestroy();
    }
}
