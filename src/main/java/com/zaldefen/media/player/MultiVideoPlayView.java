/*
 * Lays out four DevicePlayerView cells, created in onFinishInflate, either as one full-size cell
 * (screenType 11) or as a 2x2 grid (screenType 10). singleView marks the cell whose events reach
 * the PlayListener, and most cell callbacks are dropped for any other cell; opening a cell makes
 * it the single view. Each tag holds a cell's slot 0 to 3, which onLayout uses to place it and
 * findViewIndexByUid reports. setScreenType switches modes by starting or stopping video on the
 * other cells and renumbering tags, then requests a new layout; while this view is INVISIBLE every
 * cell is measured and laid out at 1x1.
 */
package com.zaldefen.media.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obravia.avplayer.types.DecodeType;
import com.obravia.avplayer.types.RecEventType;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;

import java.util.ArrayList;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 多路视频播放控件
 */
public class MultiVideoPlayView extends ViewGroup {

    /**
     * Only 10 and 11 are handled; with any other value onMeasure and onLayout leave the cells
     * unmeasured and unplaced.
     */
    public int screenType = 11; //屏幕类型，10|11
    /**
     * Set only by the onPlayStateChanged callback and read through getAddDevSelectedView.
     */
    public DevicePlayerView addDevSelectedView; //选中的单元格
    /**
     * Callbacks call equals on this field, so it must be assigned before they fire;
     * onFinishInflate sets it to cell 0, onPlayOpened to the opened cell, and onPlayClosed to the
     * closed cell in grid mode.
     */
    public DevicePlayerView singleView; //单路
    private List<DevicePlayerView> views = new ArrayList<>(); //多路
    private PlayListener listener; //事件监听

    public interface PlayListener {
        void onStreamEvent(String uid, RecEventType type, long arg0, long arg1);
        void onVideoData(String uid, DecodeType type, byte[] data, String param); //音视频回调
        void onError(int errorCode);
        void onDeviceSelected(String uid); //选中单元格
        void onResult(DevResult result); //结果回调
        void onDeviceStatus(String uid, int status);
        void onPlayStateChanged(boolean isPlaying); //播放状态
        void onDevCap(String uid, DevCap cap); //设备能力
        void onViewSelected();
        void onViewCleared();
    }

    public MultiVideoPlayView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Exactly four cells are created, tagged 0 to 3 in list order; the four grid slots in
        // onLayout rely on that count.
        for (int i = 0; i < 4; i++) {
            DevicePlayerView view = new DevicePlayerView(getContext()) {
                @Override //是否有其它窗口存在设备
                public boolean isPlaybackAllowed(DevicePlayerView playerView) {
                    // True as soon as any cell other than the asking one holds a device; false
                    // when all others are empty.
                    for (DevicePlayerView device : views) {
                        if (!device.equals(playerView) && device.getDevice() != null) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public void onPlayStarted(DevicePlayerView playerView, boolean isStart) {
                    AppLogger.debug("play", "onDevPlay:" + singleView.equals(playerView) + "::" + (listener != null));
                    if (singleView.equals(playerView) && listener != null) {
                        listener.onPlayStateChanged(isStart);
                    }
                }

                @Override
                public void onScreenChanged(DevicePlayerView playView, int status) {
                    if (singleView.equals(playView) && listener != null) {
                        listener.onDeviceStatus(playView.getDevice().deviceUid, status);
                    }
                }

                @Override
                public void onPlayOpened(DevicePlayerView playView) {
                    // Clears the listener's view, moves the loading indicators to this cell and
                    // then makes it the single view, so its later events reach the listener.
                    if (listener != null) {
                        listener.onViewCleared();
                    }
                    updateSelection(playView); //切换选中
                    notifySelectionChanged(playView);
                    singleView = playView;
                }

                @Override //设备能力
                public void onDevCapability(DevicePlayerView playView, DevCap caps) {
                    if (singleView.equals(playView)) {
                        // Capabilities are reported only in single-cell mode and only for a cell
                        // holding a device.
                        if (listener != null && MultiVideoPlayView.this.screenType == 11 && playView.getDevice() != null) {
                            listener.onDevCap(playView.getDevice().deviceUid, caps);
                        }

                    }
                }

                @Override //流事件回调
                public void onRecordCallback(DevicePlayerView playView, RecEventType recEvent, long args0, long args1) {
                    if (singleView.equals(playView) && listener != null) {
                        listener.onStreamEvent(playView.getDevice().deviceUid, recEvent, args0, args1);
                    }
                }

                @Override
                public void onPtzDirection(DevicePlayerView playView, int direction) {
                    if (singleView.equals(playView) && listener != null) {
                        listener.onError(direction);
                    }
                }

                @Override //设备结果返回
                public void onDevResult(DevicePlayerView playView, DevResult result) {
                    if (singleView.equals(playView) && listener != null) {
                        listener.onResult(result);
                    }
                }

                @Override//流数据回调
                public void onRecordBuffer(DevicePlayerView playView, DecodeType decodeType, byte[] data, String param) {
                    if (singleView.equals(playView) && listener != null) {
                        if (playView.getDevice() != null) {
                            listener.onVideoData(playView.getDevice().deviceUid, decodeType, data, param);
                        }
                    }
                }

                @Override
                public void onPlayClosed(DevicePlayerView playView) {
                    notifySelectionChanged(null); //不选中
                    // In grid mode, closing a cell that holds a device makes it the single view
                    // and reports its uid as selected.
                    if (listener != null && MultiVideoPlayView.this.screenType == 10 && playView.getDevice() != null) {
                        singleView = playView;
                        listener.onDeviceSelected(playView.getDevice().deviceUid);
                    }
                }

                @Override
                public void onPlayPrepared(DevicePlayerView preView) {
                    updateSelection(preView);
                    notifySelectionChanged(null); //此刻不选中
                }

                @Override //选中窗口
                public void onPlayStateChanged(DevicePlayerView playView) {
                    // This cell becomes the add-device target; loading visibility moves to it
                    // while every loading flag is cleared.
                    addDevSelectedView = playView; //当前选中
                    updateSelection(playView);
                    notifySelectionChanged(null);
                    if (listener != null) {
                        listener.onViewSelected();
                    }
                }
            };
            views.add(view);
            view.setTag(i);
            addView(view);
            // 4 equals View.INVISIBLE, so every cell starts hidden.
            view.updateViewState(4);
        }
        // Cell 0 starts as the single view, matching its tag 0 for the top-left slot.
        singleView = views.get(0);
        singleView.updateViewState(4);
        super.onFinishInflate();
    }

    /**
     * 更新所有View的状态
     */
    private void updateSelection(DevicePlayerView playerView) {
        // Grid mode only: shows the loading indicator on the given cell and hides it on the rest;
        // null hides it everywhere.
        if (screenType == 10) {
            for (DevicePlayerView view : views) {
                if (view.equals(playerView)) {
                    view.setLoadingVisible(true);
                } else {
                    view.setLoadingVisible(false);
                }
            }
        }
    }

    private void notifySelectionChanged(DevicePlayerView playerView) {
        if (screenType == 10) {
            for (DevicePlayerView view : views) {
                // Grid mode only: the loading flag is set on the given cell alone, and null clears
                // it on every cell.
                if (playerView != null && view.equals(playerView)) {
                    view.setLoading(true);
                } else {
                    view.setLoading(false);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppLogger.debug("Multi", "onLayout :: " + screenType + "::visible=" + getVisibility());
        if (getVisibility() == View.INVISIBLE) { //如果是隐藏的情况下 通用处理
            for (DevicePlayerView view : views) {
                // 1x1 at the origin matches the 1x1 measurement onMeasure gives hidden cells.
                view.layout(0, 0, 1, 1);
            }
            return;
        }
        if (screenType == 11) { //单窗口
            // Child coordinates are relative to this view, so the single cell spans r - l by b -
            // t; the other three are parked at 1x1.
            singleView.layout(0, 0, r - l, b - t);
            for (DevicePlayerView view : views) {
                if (!singleView.equals(view)) {
                    view.layout(0, 0, 1, 1);
                }
            }
        } else if (screenType == 10) {
            // Cell size comes from onMeasure, which measured every child at half the parent, e.g.
            // 1080x720 gives 540x360 and slot 3 spans (540,360) to the bottom-right corner.
            final int width = singleView.getMeasuredWidth();
            final int height = singleView.getMeasuredHeight();
            for (DevicePlayerView view : views) {
                // Tags must be Integers in 0 to 3; setScreenType renumbers them so the single view
                // holds 0 and lands top-left in the grid.
                int i = (int) view.getTag();
                if (i == 0) { //左上
                    view.layout(0, 0, width, height);
                    view.setTag(0);
                } else if (i == 1) { //右上
                    view.layout(width, 0, r - l, height);
                    view.setTag(1);
                } else if (i == 2) { //左下
                    view.layout(0, height, width, b - t);
                    view.setTag(2);
                } else if (i == 3) { //右下
                    view.layout(width, height, r - l, b - t);
                    view.setTag(3);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        if (getVisibility() == View.INVISIBLE) { //隐藏
            int w = MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY);
            int h = MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY);
            for (DevicePlayerView view : views) {
                view.measure(w, h);
            }
            return;
        }
        if (screenType == 11) {
            // The single cell gets this view's own specs unchanged; the others are measured at
            // exactly 1x1.
            singleView.measure(widthMeasureSpec, heightMeasureSpec);
            int w = MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY);
            int h = MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY);
            for (DevicePlayerView view : views) {
                if (!singleView.equals(view)) {
                    view.measure(w, h);
                }
            }
        } else if (screenType == 10) {
            // Each cell gets half, rounded down: for width 1081 cells measure 540, and the right
            // column, laid out to the right edge, ends up 541 wide.
            int widthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY);
            for (DevicePlayerView view : views) {
                view.measure(widthSpec, heightSpec);
            }
        }
    }

    public void releaseAll() {
        for (DevicePlayerView view : views) {
            // Each cell is released and its surface freed before all children are detached from
            // this group.
            view.release();
            view.releaseSurface();
        }
        removeAllViews();
    }

    public void setScreenType(int screenType) {
        // Repeating the current type does nothing, so cells are started or stopped only on an
        // actual change.
        if (screenType != this.screenType) {
            this.screenType = screenType;
            if (10 == screenType) {
                for (DevicePlayerView view : views) {
                    view.setScreenType(screenType);
                    if (!view.equals(singleView)) {
                        // Video is started on every cell except the single view, and all cells
                        // become visible.
                        view.startVideo();
                    }
                    view.updateViewState(View.VISIBLE);
                }
                updateSelection(singleView);
            } else if (11 == screenType) {
                // The single view takes tag 0 and the rest are renumbered 1 to 3 in list order;
                // for example, with cells A, B, C, D and C single, C gets 0, A 1, B 2 and D 3, so
                // a later grid places C top-left.
                singleView.setTag(0);
                int i = 1;
                for (DevicePlayerView view : views) {
                    if (!view.equals(singleView)) {
                        view.setTag(i);
                        // Cells other than the single view stop video, and every cell, the single
                        // view included, is given the INVISIBLE view state.
                        view.stopVideo();
                        i++;
                    }
                    view.setScreenType(screenType);
                    view.updateViewState(View.INVISIBLE);
                }
                // Capabilities are reloaded for the single view, which onDevCapability forwards in
                // this mode.
                singleView.loadDevCap();
            }
            // Measurement and layout branch on screenType, so a new pass is requested.
            requestLayout();
        }
    }

    public List<Device> getPlayDevices() {
        // Devices in list order, skipping cells without one; the list may be empty.
        List<Device> devices = new ArrayList<>();
        for (DevicePlayerView view : views) {
            Device device = view.getDevice();
            if (device != null) {
                devices.add(device);
            }
        }
        return devices;
    }

    public DevicePlayerView getSingleView() {
        return singleView;
    }

    public void setOnAddDevPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        AppLogger.debug("Multi", "setVisibility :: " + screenType + "::visible=" + getVisibility());
        super.setVisibility(visibility);
        // onMeasure and onLayout branch on visibility, so every change needs a new layout pass.
        requestLayout();
    }

    public int getScreenType() {
        return screenType;
    }

    public DevicePlayerView getAddDevSelectedView() {
        return addDevSelectedView;
    }

    /**
     * 根据uid获取播放VIEW索引
     */
    public int findViewIndexByUid(String uid) {
        // Returns the tag of the first cell whose device uid matches, or -1 when none matches or
        // that cell has no tag; the slot numbers change when setScreenType renumbers tags.
        int pos = -1;
        for (DevicePlayerView view : views) {
            Device device = view.getDevice();
            if (device != null && TextUtils.equals(uid, device.deviceUid)) {
                Object objectIndex = view.getTag();
                if (objectIndex == null) {
                    return -1;
                }
                return (int) objectIndex;
            }
        }
        return pos;
    }
}
