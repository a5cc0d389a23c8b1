/*
 * Lists stored messages, with a swipe delete on each row and an edit mode for selecting and
 * deleting several at once. The presenter owns the data and the selection; this activity renders
 * what it reports through the MessageCenterView callbacks, posted to the UI thread. The adapter
 * holds edit mode: the right title text enters it, and refresh leaves it. refresh is reached from
 * back, the settings entries, or the right text again. Other entries open message settings, chosen
 * by PlatformModule.platformType, or the day history screen.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.obravia.platform.api.constant.StatusCodes;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.MessageData;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.message.settings.MessageSettingsActivityCM;
import com.zaldefen.ulifeplus.ui.message.settingsnew.MessageSettingsNewActivityCM;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements
        MessageCenterContract.MessageCenterView {

    private final String TAG = "MessageCenterActivity";

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @Nullable
    @BindView(R.id.btn_setting)
    RelativeLayout mBtnSetting;
    @BindView(R.id.recycler_view)
    GosSwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.btn_selectAll)
    Button mBtnSelectAll;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.select_menu)
    RelativeLayout mSelectMenu;
    @BindView(R.id.divider)
    View divider;

    private MessageCenterAdapter adapter;
    /**
     * Gives each row one right-side delete item; in a vertical menu, a height of 0 with weight 1
     * makes it fill the row's height.
     */
    private final SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(final SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            rightMenu.setOrientation(LinearLayout.VERTICAL);
            rightMenu.addMenuItem(new SwipeMenuItem(MessageCenterActivity.this)
                    .setBackground(android.R.color.holo_red_dark)
                    .setText(R.string.message_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.w_100px))
                    .setHeight(0)
                    .setWeight(1));
        }
    };
    private final MultiTypeAdapter.OnItemClickListener2 itemClickListener2 = new MultiTypeAdapter.OnItemClickListener2() {


        @Override
        public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
            // In edit mode a tap toggles that row's selection; otherwise the presenter handles it
            // as a read-status update.
            if (adapter.isSelectMode()) {
                presenter.toggleSelect(position);
            } else {
                presenter.updateReadStatus(position);
            }
        }

        @Override
        public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
            return false;
        }

        @Override
        public void onSettingClick(View v, int position) {

        }

    };
    private final OnSwipeMenuItemClickListener swipeItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, final int direction) {
            // The swipe menu is closed first; position 0, the only item, deletes that row through
            // the presenter.
            closeable.smoothCloseMenu();
            switch (menuPosition) {
                case 0:
                    presenter.deleteAt(adapterPosition);
                    break;
            }
        }
    };


    public static void start(Activity activity, String deviceId) {
        start(activity, deviceId, -1);
    }

    /**
     * Starts MessageCenterActivityCM, not this class, with the device id and channel as extras;
     * the two-argument form passes -1 for the channel.
     */
    public static void start(Activity activity, String deviceId, int channel) {
        Intent intent = new Intent(activity, MessageCenterActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_DEC_CHN", channel);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void removeItem(final int position) {
        // Posted to the UI thread so the presenter may call from a background thread; the other
        // view callbacks below do the same.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && mRecyclerView != null) {
                    // The adapter reloads its list and the view scrolls back to the removed
                    // position; only then is the presenter told that the data changed.
                    adapter.refresh();
                    mRecyclerView.scrollToPosition(position);
                }
                if (presenter != null) {
                    presenter.notifyDataChanged();
                }
            }
        });
    }

    @Override
    public void updateItem(final int position, final Object payload) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyItemChanged(position, payload);
                }
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra resets the matching presenter field: the device id to null, the channel
        // to -1.
        if (!intent.hasExtra("EXTRA_DEVICE_ID")) {
            presenter.deviceId = null;
        }
        if (!intent.hasExtra("EXTRA_DEC_CHN")) {
            presenter.channel = -1;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.message_title);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(R.string.message_edit);
        presenter.onScanFailed();
    }

    @Override
    public void showPushMessage(Device device, PushMessage message) {

    }

    @Override
    public void showMessages(final List<MessageData> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setLongPressDragEnabled(false);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(MessageCenterActivity.this));
                mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
                mRecyclerView.setSwipeMenuItemClickListener(swipeItemClickListener);
                mRecyclerView.setHasFixedSize(true);
                // Each call sets up the recycler again and replaces the adapter with a new one
                // over data.
                adapter = new MessageCenterAdapter(data);
                adapter.setItemClickListener(itemClickListener2);
                mRecyclerView.setAdapter(adapter);
                // The divider appears once some data arrives and is not hidden again here.
                if (data != null && data.size() > 0) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void showEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.refresh();
                }
            }
        });
    }

    @Override
    public void onItemRemoved(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyItemRemoved(position);
                }
            }
        });
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @OnClick({R.id.back_img, R.id.right_text, R.id.btn_delete, R.id.btn_selectAll, R.id.tv_settings_title,
            R.id.btn_setting, R.id.tv_history_msg, R.id.btn_history_msg})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.right_text:
                // No adapter means no list has been shown yet, so there is nothing to edit.
                if (adapter == null) {
                    break;
                }
                if (adapter.isSelectMode()) {
                    refresh();
                } else {
                    mRightText.setText(R.string.message_exit_edit);
                    mSelectMenu.setVisibility(View.VISIBLE);
                    adapter.enterSelectMode();
                }
                break;
            case R.id.tv_settings_title:
            case R.id.btn_setting:
                if (adapter != null && adapter.isSelectMode()) {
                    refresh();
                } else {
                    // An idle platform gets the older settings screen, and a running or done one
                    // the new screen; any other value opens nothing.
                    if (PlatformModule.platformType == StatusCodes.statusIdle) {
                        openActivity(MessageSettingsActivityCM.class);
                    } else if (PlatformModule.platformType == StatusCodes.statusRunning || PlatformModule.platformType == StatusCodes.statusDone) {
                        openActivity(MessageSettingsNewActivityCM.class);
                    }
                }
                break;
            case R.id.btn_delete:
                // Scrolling is stopped before the selected rows are removed.
                mRecyclerView.stopScroll();
                presenter.deleteSelectedPushMsg();
                break;
            case R.id.btn_selectAll:
                // Select-all toggles: if every row is already selected, the tap clears them all.
                boolean allSelected = presenter.isAllSelected();
                presenter.setAllSelected(!allSelected, true);
                break;
            case R.id.btn_history_msg:
            case R.id.tv_history_msg:
                openActivity(MPSHistoryMsgActivity.class);
                break;
        }
    }

    @Override
    public void refresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRightText.setText(R.string.message_edit);
                mSelectMenu.setVisibility(View.GONE);
                // Every selection is cleared before the adapter leaves edit mode. This needs a
                // non-null adapter; each call from this class happens only in edit mode, when one
                // exists.
                presenter.setAllSelected(false, false);
                adapter.exitSelectMode();
            }
        });

    }


    /**
     * 如果选中的话，返回这则选中，如果不选的话返回推出
     */
    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode; otherwise the screen closes.
        if (adapter != null && adapter.isSelectMode()) {
            refresh();
        } else {
            super.onBackPressed();
        }
    }
}
