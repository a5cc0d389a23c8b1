/*
 * Lays out four NvrPlayerView channel views, either as one full-size view or as a 2x2 grid, and
 * drives playback on them for a bound Device. The four views are built once in onFinishInflate, so
 * every method that reads channelViews or singleView depends on inflation having run.
 * setOneScreenType and setFourScreenType store the device, switch screenType, swap the attached
 * children and request a new layout. onMeasure and onLayout then size and place the children
 * according to screenType. Tap and progress events from the child views are forwarded to the
 * PlayListener when one is set.
 */
package com.zaldefen.media.player.nvr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持1/4视图下nvr的播放视图
 */
public class FourNvrPlayView extends ViewGroup {
    /**
     * Passed to playHistory on the first channel view when playOneScreen runs.
     */
    public int streamIndex;//播放类型
    //11：单画面，10：四分屏
    public int screenType = 11;//用于计算播放视图的位置

    private PlayListener listener;
    public NvrPlayerView singleView;// 单个画面的视图
    private Device device;//设备对象
    /**
     * Filled with exactly four views in onFinishInflate; a view's index in this list is the
     * channel number bound to it in playFourScreen.
     */
    private List<NvrPlayerView> channelViews = new ArrayList<>();//所有nvr子设备通道的播放视图

    /**
     * Acts on the first channel view only, which is the same instance as singleView.
     */
    public void setSingleStreamIndex(int streamIndex) {
        channelViews.get(0).playHistory(streamIndex);
    }


    public FourNvrPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 单屏播放第一个通道
     */
    public void playOneScreen() {
        // Single-screen mode always shows channel 0, so the device is bound with channel index 0.
        NvrPlayerView nvrDevPlayerView = channelViews.get(0);
        nvrDevPlayerView.setStreamQuality(0);
        nvrDevPlayerView.bindDevice(device, 0);
        nvrDevPlayerView.playHistory(streamIndex);
        nvrDevPlayerView.setScreenType(screenType);
    }

    /**
     * 4分屏播放所有通道
     */
    public void playFourScreen() {
        // View i is bound to channel i of the device, so its grid position, tagged i in onLayout,
        // matches its channel.
        for (int i = 0; i < channelViews.size(); i++) {
            NvrPlayerView nvrDevPlayerView = channelViews.get(i);
            nvrDevPlayerView.bindDevice(device, i);
            nvrDevPlayerView.playReplay(i);
            nvrDevPlayerView.setScreenType(screenType);
        }
    }


    /**
     * 根据streamIndex重新连接单屏的nvr通道
     */
    public void setSingleStreamType(int streamIndex) {
        channelViews.get(0).reconnect(streamIndex);
    }

    /**
     * 按通道序号重新连接所有通道
     */
    public void setFourStreamIndex() {
        // Reconnects view i with its own index i as the argument, matching the binding made in
        // playFourScreen.
        for (int i = 0; i < channelViews.size(); i++) {
            NvrPlayerView nvrDevPlayerView = channelViews.get(i);
            nvrDevPlayerView.reconnect(i);
        }
    }

    //按通道序号依次释放每个通道的播放视图
    public void setFourStreamType() {
        for (int i = 0; i < channelViews.size(); i++) {
            NvrPlayerView nvrDevPlayerView = channelViews.get(i);
            nvrDevPlayerView.release(i);
        }
    }

    /**
     * 获取单屏的视图
     */
    public NvrPlayerView getSingleView() {
        return singleView;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Creates all four views up front. Only the first is attached here; the others are
        // attached by setFourScreenType.
        for (int i = 0; i < 4; i++) {
            channelViews.add(new NvrPlayerView(getContext()) {
                @Override
                public void onSwipe(NvrPlayerView nvrDevPlayerView, int index) {
                }

                @Override
                public void onSingleTap(NvrPlayerView nvrDevPlayerView) {
                    // A single tap is reported as onChannelStopped, while a double tap below is
                    // reported as onChannelStarted.
                    if (listener != null) {
                        listener.onChannelStopped(nvrDevPlayerView);
                    }

                }

                @Override
                public void onProgress(NvrPlayerView nvrDevPlayerView, int progress) {
                    // Progress is reported only for the first channel view, keyed by the uid of
                    // the device bound to it.
                    if (singleView.equals(nvrDevPlayerView) && listener != null) {
                        listener.onChannelStatus(nvrDevPlayerView.getDevice().deviceUid, progress);
                    }
                }

                @Override
                public void notifyDevResult(NvrPlayerView nvrDevPlayerView, DevResult event) {

                }

                @Override
                public void onDoubleTap(NvrPlayerView nvrDevPlayerView) {
                    if (listener != null) {
                        listener.onChannelStarted(nvrDevPlayerView);
                    }

                }

                @Override
                public void onStreamReady(NvrPlayerView nvrDevPlayerView, boolean isReady) {

                }
            });
        }
        // singleView is the first channel view, so single-screen mode and grid quadrant 0 share
        // one view instance.
        singleView = channelViews.get(0);
        addView(singleView);

    }

    /**
     * 重新绘制视图的位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Converts the parent's coordinates to this view's own space, because children are placed
        // relative to this group; for example l=10 and r=1090 give r=1080 with l=0.
        r -= l;
        b -= t;
        l = 0;
        t = 0;
        if (screenType == 11) {
            singleView.layout(l, t, r, b);
            singleView.setTag(0);
        } else if (screenType == 10) {
            //宽的中点
            int middleWidth = singleView.getMeasuredWidth();
            //高的中点
            int middleHeight = singleView.getMeasuredHeight();
            // The split point is the measured size of the first view, which onMeasure set to half
            // the width and height. For a 1080x720 group this is 540x360, so view 1 spans
            // (540,0)-(1080,360) and view 3 spans (540,360)-(1080,720). Each view's tag records
            // its quadrant index.
            int index = 0;
            for (NvrPlayerView devPlayerView : channelViews) {
                if (index == 0) {
                    //左上
                    devPlayerView.layout(l, t, middleWidth, middleHeight);
                    devPlayerView.setTag(0);
                } else if (index == 1) {
                    //右上
                    devPlayerView.layout(middleWidth, t, r, middleHeight);
                    devPlayerView.setTag(1);
                } else if (index == 2) {
                    //左下
                    devPlayerView.layout(l, middleHeight, middleWidth, b);
                    devPlayerView.setTag(2);
                } else if (index == 3) {
                    //右下
                    devPlayerView.layout(middleWidth, middleHeight, r, b);
                    devPlayerView.setTag(3);
                }

                index++;
            }
        }


    }

    /**
     * 重新设置视图的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this group's own size from the specs; the children are then
        // measured separately below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measurewidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureheight = MeasureSpec.getSize(heightMeasureSpec);
        if (screenType == 11) {
            singleView.measure(widthMeasureSpec, heightMeasureSpec);
        } else if (screenType == 10) {
            // In the grid each child gets exactly half the width and height by integer division.
            // An odd width such as 1081 gives 540, and onLayout lets the right column take the
            // extra pixel (540 to 1081).
            int widthF = MeasureSpec.makeMeasureSpec(measurewidth / 2, MeasureSpec.EXACTLY);
            int heightF = MeasureSpec.makeMeasureSpec(measureheight / 2, MeasureSpec.EXACTLY);
            for (NvrPlayerView devPlayerView : channelViews) {
                devPlayerView.measure(widthF, heightF);
            }
        }


    }

    /**
     * 设置在4分屏界面的接口
     */
    public void setDevPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    public interface PlayListener {
        void onChannelStatus(String deviceuid, int progress);

        void onChannelStopped(NvrPlayerView device);

        void onChannelStarted(NvrPlayerView device);
    }


    /**
     * 4分屏
     */
    public void setFourScreenType(Device device) {
        this.device = device;
        screenType = 10;
        // Removing all views first keeps the already attached first view from being added a second
        // time before all four are attached in order.
        removeAllViews();
        for (int i = 0; i < channelViews.size(); i++) {
            addView(channelViews.get(i));
        }
        // Only the layout changes here; playing the four channels needs a separate playFourScreen
        // call.
        requestLayout();
    }

    /**
     * 单屏幕
     */
    public void setOneScreenType(Device device) {
        this.device = device;
        screenType = 11;
        removeAllViews();
        addView(channelViews.get(0));
        requestLayout();
        // Unlike setFourScreenType, this also starts playback at once, after setting the device
        // and screenType that playOneScreen reads.
        playOneScreen();

    }
}
