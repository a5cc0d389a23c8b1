/*
 * Lists recorded videos or pictures for a device and lets the user open or share a file, switch
 * between the two kinds, and delete files either one at a time by swiping or in bulk through an
 * edit mode with check boxes. The presenter owns the file list and the selection; showFiles builds
 * the adapter from the list it passes, refresh redraws it, and this activity forwards taps, swipes
 * and check changes back to the presenter. The adapter is created only in showFiles, so every
 * handler that touches it relies on a list having been delivered first. Leaving edit mode always
 * clears the selection before the adapter leaves select mode.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.entity.FileData;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class GalleryActivity extends BaseActivity<GalleryPresenter> implements GalleryContract.GalleryView {

    @BindView(R.id.btn_selectAll)
    Button mBtnSelectAll;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.select_menu)
    RelativeLayout mSelectMenu;
    @BindView(R.id.btn_video)
    LinearLayout mBtnVideo;
    @BindView(R.id.btn_picture)
    LinearLayout mBtnPicture;
    @BindView(R.id.select_menu_gallery)
    LinearLayout mSelectMenuGallery;
    @BindView(R.id.recycler_view)
    GosSwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.tv_picture)
    TextView mTvPicture;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_noFilesTip)
    TextView mTvNoFilesTip;
    /**
     * Exists only after showFiles has run; the click and back handlers below rely on that order.
     */
    private GalleryAdapter adapter;

    /**
     * Starts the CM subclass, which also reapplies the app language on each resume.
     */
    public static void startGallery(Activity fromPage, String deviceId) {
        Intent intent = new Intent(fromPage, GalleryActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        fromPage.startActivity(intent);
    }

    /**
     * Adds one red delete item to the right-hand swipe menu; a height of 0 with a weight of 1 lets
     * the item take the row's height in the vertical menu layout.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            rightMenu.setOrientation(LinearLayout.VERTICAL);
            rightMenu.addMenuItem(new SwipeMenuItem(GalleryActivity.this).setBackground(android.R.color.holo_red_dark)
                    .setText(R.string.message_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.w_136px))
                    .setHeight(0)
                    .setWeight(1));
        }
    };

    private MultiTypeAdapter.OnItemClickListener2 itemClickListener = new MultiTypeAdapter.OnItemClickListener2() {
        // Files do not open while select mode is on, so taps there never leave the screen.
        @Override
        public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
            if (adapter.isSelectMode())
                return;
            presenter.openFile(position);

        }

        // A long press shares the file; the presenter's return value tells the list whether the
        // press was consumed.
        @Override
        public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
            return presenter.shareFile(position);
        }

        @Override
        public void onSettingClick(View v, int position) {}
    };

    private OnSwipeMenuItemClickListener swipeMenuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int pos, int menuPos, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            // Delete is the only menu item, at index 0; the presenter removes the file first, then
            // the adapter animates the row away and the empty tip is rechecked.
            if (menuPos == 0) {
                presenter.deleteItem(pos);
                adapter.notifyItemRemoved(pos);
                updateEmptyTip();
            }
        }
    };

    /**
     * Check box changes go straight to the presenter, which holds the selection.
     */
    private GalleryAdapter.OnCheckChangedListener checkListener = new GalleryAdapter.OnCheckChangedListener() {
        @Override
        public void onCheckChanged(CompoundButton button, int position, boolean isChecked) {
            presenter.setItemSelected(position, isChecked);
        }
    };

    /**
     * Shows the no-files tip exactly when the adapter is empty, for example after the last file is
     * swiped away.
     */
    private void updateEmptyTip() {
        mTvNoFilesTip.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void handleIntent(Intent intent) {}

    /**
     * Video is highlighted first, and the first load passes true together with the presenter's
     * default suffix.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.gallery_page_title);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(R.string.message_edit);
        mIvVideo.setSelected(true);
        mIvPicture.setSelected(false);
        presenter.loadData(true, presenter.getFileSuffix());
    }

    /**
     * Configures the swipe list and builds a new adapter around the given list on every call;
     * dragging is turned off, which leaves long press free for sharing.
     */
    @Override
    public void showFiles(List<FileData> list) {
        AppLogger.log("GalleryActivity", "initView >>> fileList.size()=" + list.size());
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        mRecyclerView.setHasFixedSize(true);
        adapter = new GalleryAdapter(list);
        adapter.setItemCallback(itemClickListener);
        adapter.setCheckListener(checkListener);
        mRecyclerView.setAdapter(adapter);
        updateEmptyTip();
    }

    /**
     * Redraws the whole list from the adapter's current data and rechecks the empty tip.
     */
    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
        updateEmptyTip();
    }

    @OnClick({R.id.btn_delete, R.id.btn_selectAll, R.id.right_text, R.id.btn_video, R.id.btn_picture, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // Bulk delete removes the checked files, then leaves edit mode, which also clears
                // the selection.
                presenter.deleteSelected();
                exitEditMode();
                break;
            case R.id.right_text:
                // The right-hand text toggles edit mode; entering it hides the video/picture
                // switch and shows the select-all and delete bar.
                if (adapter.isSelectMode()) {
                    exitEditMode();
                } else {
                    mSelectMenuGallery.setVisibility(View.GONE);
                    mRightText.setText(R.string.message_exit_edit);
                    mSelectMenu.setVisibility(View.VISIBLE);
                    adapter.enterSelectMode();
                }
                break;
            case R.id.btn_selectAll:
                // Select-all toggles: when every file is already selected, it deselects them all.
                presenter.setAllSelected(!presenter.isAllSelected(), true);
                break;
            case R.id.btn_video:
                // Switching kind reloads with a fixed suffix, .mp4 for videos and .jpg for
                // pictures, and moves the highlight to match.
                presenter.loadData(false, ".mp4");
                mIvVideo.setSelected(true);
                mIvPicture.setSelected(false);
                break;
            case R.id.btn_picture:
                presenter.loadData(false, ".jpg");
                mIvPicture.setSelected(true);
                mIvVideo.setSelected(false);
                break;
            case R.id.back_img:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public void exitEditMode() {
        mRightText.setText(R.string.message_edit);
        mSelectMenu.setVisibility(View.GONE);
        // The video/picture switch comes back only when the presenter's onScanFailed reports the
        // ShowAll filter.
        if (presenter.onScanFailed() == GalleryContract.FilterType.ShowAll)
            mSelectMenuGallery.setVisibility(View.VISIBLE);
        presenter.setAllSelected(false, false);
        adapter.exitSelectMode();
    }

    /**
     * Back first leaves edit mode, and only a second back closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (adapter.isSelectMode()) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // On every resume the presenter is asked to drop missing files from the list.
        super.onResume();
        presenter.removeMissingFile();
    }
}
