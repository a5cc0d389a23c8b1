/*
 * Shows the playback files of one day and one type (photo or video) and lets the user open,
 * download, refresh, page and delete them, while the presenter owns the data and calls back
 * through the view methods here. handleIntent stores the day and type in the presenter, and
 * initData reads that type for the title, builds the adapter from the presenter's list and asks
 * for the first load. The adapter's mode (NORMAL or EDIT) is the single switch that the tap,
 * refresh, scroll, back and header-button handlers check. In NORMAL mode a tap opens or downloads
 * a file; in EDIT mode a tap toggles selection for the bottom select-all and delete buttons.
 * downloadDialog is shared by showDownloadDialog, updateProgress and hideDownloadDialog.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.NetworkUtils;
import com.zaldefen.ulifeplus.entity.BackPlayData;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 回放文件列表
 */
public class BackPlayFileListActivity extends BaseActivity<BackPlayFileListPresenter> implements BackPlayFileListContract.View2 {
    /**
     * These views are assigned by BackPlayFileListActivity_ViewBinding from the layout ids in the
     * annotations, so they are null before binding and after unbind.
     */
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.left_text)
    TextView mLeftText;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.lrv_file_list)
    GosSwipeMenuRecyclerView mLrvFileList;
    @BindView(R.id.swipe_refresh_lay)
    SwipeRefreshLayout mSwipeRefreshLay;
    @BindView(R.id.btn_selectAll)
    Button mBtnSelectAll;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.select_menu)
    RelativeLayout mSelectMenu;
    @BindView(R.id.tv_noFilesTip)
    TextView mTvNoFilesTip;
    /**
     * Created in initData from the presenter's list and icon; its edit mode decides how taps,
     * refresh, scroll-to-bottom and back behave.
     */
    private BackPlayFileListAdapter adapter;
    /**
     * Replaced on each showDownloadDialog call, so progress updates and hiding always act on the
     * most recently shown download dialog.
     */
    private Dialog downloadDialog;

    /**
     * Gives every row one right-side delete item; the height of 0 with weight 1 in a vertical menu
     * lets that single item take the menu's full height.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            rightMenu.setOrientation(OrientationHelper.VERTICAL);
            SwipeMenuItem item = new SwipeMenuItem(BackPlayFileListActivity.this)
                    .setBackground(android.R.color.holo_red_dark)
                    .setText(R.string.message_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.w_136px))
                    .setHeight(0)
                    .setWeight(1);
            rightMenu.addMenuItem(item);
        }
    };
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            // Position 0 is the only item menuCreator adds, the delete item.
            if (menuPosition == 0) {
                // Swipe delete reuses the delete-selected path: any other selection is cleared and
                // the swiped row is marked selected first, then the selection is deleted.
                presenter.setAllItemSelectStatus(false, true);
                presenter.setItemSelectStatus(adapterPosition, true);
                presenter.deleteSelectedFile();
            }
        }
    };
    private MultiTypeAdapter.OnItemClickListener2 fileClickListener = new MultiTypeAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, final int position) {
            BackPlayFileListAdapter.Mode listMode = adapter.getEditMode();
            // The adapter position is used directly as an index into the presenter's list, so both
            // must stay in the same order.
            final BackPlayData backPlayData = presenter.getBackPlayDataList().get(position);
            if (listMode == BackPlayFileListAdapter.Mode.NORMAL ) {
                AppLogger.log("BackPlayFileListPresenter", "onItemClick >>> backPlayData.isDownloaded()=" + backPlayData.isDownloaded());
                if (backPlayData.isDownloaded()) {
                    presenter.openFile(position);
                }
                else {
                    // Undownloaded files need a network check first; a type other than -1, 0 or 1
                    // does nothing.
                    int type = NetworkUtils.getNetworkType(BackPlayFileListActivity.this);
                    //网络未连接
                    if (type == -1) {
                        showToast(getString(R.string.net_un_connect));
                    }
                    //wifi网络
                    else if (type == 1) {
                        showDownloadDialog(backPlayData, position);
                    }
                    //流量
                    else if (type == 0) {
                        //弹出窗口确定
                        final Dialog dialog = new Dialog(BackPlayFileListActivity.this, R.style.loading_dialog);
                        // On mobile data a confirm dialog appears first: Sure dismisses it and
                        // starts the same download as on wifi, while Cancel only dismisses it.
                        dialog.setContentView(R.layout.item_confirm_cancel_dialog);
                        TextView tvMsg = dialog.findViewById(R.id.tv_msg);
                        tvMsg.setText(R.string.not_wifi_download_file);
                        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showDownloadDialog(backPlayData, position);
                            }
                        });
                        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
            //编辑模式下
            else {
                // In edit mode a tap flips only this row's selection and rebinds just that row.
                presenter.setItemSelectStatus(position, !backPlayData.isSelected());
                refreshItem(position);
            }
        }

        @Override
        public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int adapterPosition) {
            // Returning false leaves long presses unhandled.
            return false;
        }

        @Override
        public void onSettingClick(View itemView, int adapterPosition) {

        }
    };

    /**
     * Shows a download dialog for the file at position and then starts the download. The icon is
     * chosen from the lowercased name, so "IMG_01.JPG" becomes "img_01.jpg" and shows the picture
     * icon, while "clip.mp4" shows the video icon. Because the dialog is not cancelable, back and
     * outside taps do not close it; only its cancel button, which also stops the download at
     * position, or hideDownloadDialog do.
     */
    public void showDownloadDialog(BackPlayData backPlayData, final int position) {
        downloadDialog = new Dialog(BackPlayFileListActivity.this);
        downloadDialog.setContentView(R.layout.item_file_down_load);
        TextView tvFileName = downloadDialog.findViewById(R.id.tv_file_name);
        tvFileName.setText(backPlayData.getFileName());
        ImageView ivFileTag = downloadDialog.findViewById(R.id.iv_file_type_tag);
        ivFileTag.setImageResource(backPlayData.getFileName().toLowerCase().endsWith("jpg")
                ? R.drawable.ic_picture : R.drawable.ic_video);
        downloadDialog.findViewById(R.id.btn_cancel_download).setOnClickListener(new
                                                                                         View.OnClickListener() {
                                                                                             @Override
                                                                                             public void onClick(View v) {
                                                                                                 downloadDialog.dismiss();
                                                                                                 presenter.stopDownload(position);
                                                                                             }
                                                                                         });
        downloadDialog.findViewById(R.id.pb_load_progress);
        downloadDialog.findViewById(R.id.btn_cancel_download);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // The download starts only after the dialog is shown, so progress reported through
        // updateProgress has a dialog to draw into.
        presenter.downloadFile(position);
    }


    /**
     * Pull-to-refresh is refused in edit mode with a tip. Otherwise it asks the presenter to
     * refresh with false, where the first load in initData passes true, and stops the spinner at
     * once rather than waiting for the result.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (adapter.getEditMode() == BackPlayFileListAdapter.Mode.EDIT) {
                mSwipeRefreshLay.setRefreshing(false);
                showToast(getString(R.string.refresh_in_edit_model_tips));
                return;
            }

            presenter.refreshFile(false);
            mSwipeRefreshLay.setRefreshing(false);
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            AppLogger.log("BackPlayFileListPresenter", "onScrollStateChanged >>> newState=" + newState);
            //滑动到底部时加载更多
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                if (presenter == null) {
                    return;
                }

                // Paging is skipped while the list is empty or in edit mode, leaving the first
                // load to refreshFile.
                if (presenter.getBackPlayDataList().size() <= 0) {
                    return;
                }

                if (adapter.getEditMode() == BackPlayFileListAdapter.Mode.EDIT) {
                    return;
                }

                presenter.loadMore();
            }
        }
    };

    @Override
    protected void handleIntent(Intent intent) {
        String fileDay = intent.getStringExtra("EXTRA_FILE_DAY");
        int fileType = intent.getIntExtra("EXTRA_FILE_TYPE", 1);

        presenter.setFileDay(fileDay);
        presenter.setFileType(fileType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_play_file_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Type 1 shows the photo title; any other type shows the video title.
        mTextTitle.setText(presenter.getFileType() == 1 ? R.string.photo : R.string.video);
        mRightText.setText(R.string.edit);//此时是正常模式
        mSwipeRefreshLay.setOnRefreshListener(refreshListener);
        mLrvFileList.setLongPressDragEnabled(false);

        mLrvFileList.setLayoutManager(new LinearLayoutManager(this));
        mLrvFileList.setSwipeMenuCreator(menuCreator);
        mLrvFileList.setSwipeMenuItemClickListener(menuItemClickListener);
        mLrvFileList.setHasFixedSize(true);
        mLrvFileList.addOnScrollListener(scrollListener);

        adapter = new BackPlayFileListAdapter(presenter.getBackPlayDataList(), presenter.getFileIcon());
        adapter.setOnItemClickListener(fileClickListener);
        mLrvFileList.setAdapter(adapter);

        // The first load runs after the adapter is attached, so refreshView's notifyDataSetChanged
        // has an adapter to update.
        presenter.refreshFile(true);
    }

    @OnClick({R.id.back_img, R.id.right_text, R.id.btn_selectAll, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_delete:
                presenter.deleteSelectedFile();
                break;
            case R.id.btn_selectAll:
                // Select-all toggles: if every item is already selected it clears them all,
                // otherwise it selects them all.
                presenter.setAllItemSelectStatus(!presenter.isAllSelected(), true);
                break;
            case R.id.right_text:
                if (adapter.getEditMode() == BackPlayFileListAdapter.Mode.NORMAL) {
                    enterEditMode(true);
                }
                else {
                    exitEditMode(true);
                }
                break;
        }
    }

    /**
     * Switches the header text, adapter mode and bottom select menu to edit state; with
     * needRefresh every row is rebound so it can show its edit-state look.
     */
    public void enterEditMode(boolean needRefresh) {
        AppLogger.log("BackPlayFileListPresenter", "enterEditModel >>>  needRefresh=" + needRefresh);
        mRightText.setText(R.string.message_exit_edit);
        adapter.setEditMode(BackPlayFileListAdapter.Mode.EDIT);
        mSelectMenu.setVisibility(View.VISIBLE);
        if (needRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void exitEditMode(boolean needRefresh) {
        AppLogger.log("BackPlayFileListPresenter", "enterUnableEditModel >>>  needRefresh=" + needRefresh);
        mRightText.setText(R.string.edit);
        adapter.setEditMode(BackPlayFileListAdapter.Mode.NORMAL);
        mSelectMenu.setVisibility(View.GONE);
        presenter.setAllItemSelectStatus(false, needRefresh);
    }

    @Override
    public void refreshView(boolean hasBeenCaching) {
        AppLogger.log("BackPlayFileListPresenter", "refreshView >>> mPresenter.getFiles().size()=" + presenter.getBackPlayDataList().size());
        adapter.notifyDataSetChanged();
        //无数据时显示提示语
        if (presenter.getBackPlayDataList().size() > 0) {
            mTvNoFilesTip.setVisibility(View.GONE);
        }
        else {
            if (!hasBeenCaching) {
                return;
            }
            mTvNoFilesTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void updateProgress(int progress) {
        AppLogger.log("BackPlayFileListPresenter", "progress=" + progress);
        if (progress > 0 && progress <= 100) {
            ProgressBar progressBar = downloadDialog.findViewById(R.id.pb_load_progress);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void hideDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void removeItem(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onBackPressed() {
        BackPlayFileListAdapter.Mode listMode = adapter.getEditMode();
        AppLogger.log("BackPlayFileListPresenter", "onBackPressed >>>  listModel=" + listMode.toString());
        if (listMode == BackPlayFileListAdapter.Mode.EDIT) {
            exitEditMode(true);
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * 打开回放列表
     *
     * @param fileType  文件类型
     * @param fileDay   文件内容发生的日期
     * @param deviceId  设备ID号
     * @param context   当前页面
     */
    public static void start(int fileType, String fileDay, String deviceId, Activity
            context) {
        // A negative type or a null or empty day returns without launching anything.
        if (fileType < 0 || TextUtils.isEmpty(fileDay)) {
            return;
        }

        Intent intent;
        // The screen launched is the BackPlayFileListActivityCM subclass, not this class.
        intent = new Intent(context, BackPlayFileListActivityCM.class);

        intent.putExtra("EXTRA_FILE_TYPE", fileType);
        intent.putExtra("EXTRA_FILE_DAY", fileDay);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);

        context.startActivity(intent);
    }
}
