/*
 * Horizontal RecyclerView that lays out time scale items from a TimeScaleAdapter and draws a
 * vertical line at the horizontal center of its padded content, keeping in centerLineIndicateTime
 * the epoch second under that line. When a scroll settles, the time under the line is read from
 * the child item view and passed, with the events at that time, to the TimeRangeListener. Pinch
 * gestures and scale changes rescroll the list so the same second stays under the line. One
 * java.util.Timer, created during construction and cancelled on detach, runs three independent
 * one-shot tasks (auto-move, timed refresh and a caller-supplied delayed task), each posting its
 * work back to the view's thread. The auto-move task reschedules itself on every run, so the line
 * advances about one second per second and, with autoMoveToCurrentTime, never past the current
 * time. Most public methods do nothing until an adapter exists, which setTimeRange, setDays or
 * setTimeScaleAdapter creates or installs.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zaldefen.ulifeplus.views.timescale.R;
import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScale;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;
import com.zaldefen.ulifeplus.views.timescale.callback.TimeRangeListener;
import com.zaldefen.ulifeplus.views.timescale.callback.TimedRefreshListener;
import com.zaldefen.ulifeplus.views.timescale.util.LogUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: Wrap of RecyclerView, adapt to display time scale
 */
public class TimeScaleRecyclerView extends RecyclerView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Listener given by callers through setOnScrollListener; it is called from the internal
     * listener installed in initScrollComponents, after the center time has been handled.
     */
    private RecyclerView.OnScrollListener userScrollListener;
    /**
     * Padded content bounds, recomputed on every layout by computeLayout.
     */
    private int contentLeft;
    private int contentTop;
    private int contentRight;
    private int contentBottom;
    /**
     * Horizontal midpoint of the content area; the center line is drawn here, and the item found
     * under it at y = 0 defines the indicated time.
     */
    private int centerX;

    private int centerLineColor;
    private int centerLineWidth;
    private int centerLineHeight;
    private Paint centerLinePaint;

    private ScaleGestureDetector scaleDetector;
    private TimeScaleAdapter timeScaleAdapter;
    private LinearLayoutManager layoutManager;

    private Timer timer;
    private TimerTask refreshTask;
    private TimerTask autoMoveTask;
    private TimerTask delayedTask;
    /**
     * Epoch seconds under the center line; it is compared with System.currentTimeMillis() / 1000
     * and rewritten by scrolling, touch and the auto-move task.
     */
    private long centerLineIndicateTime = 0;
    private boolean autoMoveToCurrentTime = true;
    private boolean autoMoveToNextTime = true;
    private boolean timedRefreshEnabled = false;
    /**
     * Refresh interval in milliseconds; setRefreshTime takes seconds.
     */
    private long refreshTime = 60000;
    /**
     * Holds the touch-down time in seconds until ACTION_UP, which replaces it with the held
     * duration.
     */
    private long touchDownTime = 0;

    /**
     * Set on configuration change and consumed at the next dispatchDraw.
     */
    private boolean needsRelayout = false;
    /**
     * True between beginDrivenScroll and endDrivenScroll; any scroll state change also clears it.
     */
    private boolean drivenScrollFlag = false;
    /**
     * Cleared when a second finger lifts so the finger left down cannot drag the list; restored on
     * the next single-finger ACTION_UP.
     */
    private boolean canTouchScroll = true;

    /**
     * Last time passed to driveScrollToTime, or -1 if none yet.
     */
    private long simulateDrivenScrollTime = -1;
    private TimeRangeListener timeIndicateListener;
    private TimedRefreshListener timedRefreshListener;

    public TimeScaleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeScaleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Flag 0 switches the time scale and flag 1 appends events; other flags, or no adapter, do
     * nothing.
     */
    private void updateAdapter(int flag, TimeScale newTimeScale, List<TimeScaleItem> newOssEvents, List<TimeScaleItem> newCloudEvents) {
        if (timeScaleAdapter == null) {
            return;
        }
        switch (flag) {
            case 0: {
                //Update time scale
                int newItemWidth = timeScaleAdapter.getItemWidth(newTimeScale);
                timeScaleAdapter.setTimeScale(newTimeScale);
                timeScaleAdapter.setNewItemWidth(newItemWidth);
                timeScaleAdapter.notifyDataSetChanged();
                // Rescroll with the new item width so the second that was under the center line
                // stays there after the items change size; the width is computed before the scale
                // is applied.
                scrollToTimeWithScale(centerLineIndicateTime, newItemWidth);
            }
            break;

            case 1: {
                //Update time items
                timeScaleAdapter.appendEvents(newOssEvents, newCloudEvents);
                timeScaleAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Minimum size in pixels; the center line defaults below are pixel sizes too, used when
        // the layout does not set the styleable attributes.
        setMinimumHeight(100);
        setMinimumWidth(200);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeScaleRecyclerView);
        int default_color = getResources().getColor(android.R.color.holo_orange_dark);
        centerLineColor = a.getColor(R.styleable.TimeScaleRecyclerView_center_line_color, default_color);
        centerLineWidth = a.getDimensionPixelSize(R.styleable.TimeScaleRecyclerView_center_line_width, 3);
        centerLineHeight = a.getDimensionPixelSize(R.styleable.TimeScaleRecyclerView_center_line_height, 180);
        a.recycle();

        centerLinePaint = new Paint();
        centerLinePaint.setAntiAlias(true);
        centerLinePaint.setDither(true);
        centerLinePaint.setColor(centerLineColor);
        centerLinePaint.setStrokeWidth(centerLineWidth);

        // Scroll components are created here, so the timer exists from construction on.
        initScrollComponents();
    }

    /**
     * Drawn only once an adapter is set; the line runs from the top padding down for
     * centerLineHeight pixels and does not depend on contentBottom.
     */
    private void drawCenterLine(Canvas canvas) {
        if (timeScaleAdapter != null) {
            canvas.drawLine(centerX, contentTop, centerX, (contentTop + centerLineHeight), centerLinePaint);
        }
    }

    /**
     * Chooses where the auto-move step puts the center line and reports it. The next tick is
     * always scheduled first, even when both flags are off. With autoMoveToCurrentTime and a
     * target after now, the target is clamped to now; otherwise, with autoMoveToNextTime, it
     * scrolls only if the target differs from centerLineIndicateTime. Returns true only when a
     * scroll happened, which needs a child under the center line. Example: line at 500, now 1000,
     * tick passes 501: 501 is not after 1000 and differs from 500, so it scrolls to 501.
     */
    private boolean autoMoveToNextTimePosition(long indicateTime, boolean triggeredByUser) {
        LogUtils.log("TimeScaleRecyclerView", "autoMoveToNextTimePosition >>> mAutoMoveToCurrentTime=" + autoMoveToCurrentTime + " >>> mAutoMoveToNextTime=" + autoMoveToNextTime);
        LogUtils.log("TimeScaleRecyclerView", "autoMoveToNextTimePosition >>> indicateTime=" + indicateTime + " >>> mCenterLineIndicateTime=" + centerLineIndicateTime);
        scheduleAutoMove();
        if (!autoMoveToCurrentTime && !autoMoveToNextTime) {
            return false;
        }
        long scrollToTimePosition;
        boolean needScroll = false;
        boolean currentTimeAutoFlag = false;
        boolean moveFlag = false;
        if (timeScaleAdapter != null) {
            long currentTime = (System.currentTimeMillis() / 1000);
            LogUtils.log("TimeScaleRecyclerView", "autoMoveToNextTimePosition >>> indicateTime=" + indicateTime + " >>> currentTime=" + currentTime);
            // Example: a tick passes 1001 while now is 1000, so the line is held at 1000 and does
            // not move into the future; currentTimeAutoFlag tells the listener this case occurred.
            if (autoMoveToCurrentTime && indicateTime > currentTime) {
                needScroll = true;
                scrollToTimePosition = currentTime;
                currentTimeAutoFlag = true;
                centerLineIndicateTime = currentTime;
            } else {
                // When called from the scroll listener, centerLineIndicateTime was just set to
                // indicateTime, so this branch does not scroll; only a tick, which passes
                // centerLineIndicateTime + 1, moves the line here.
                if (autoMoveToNextTime && indicateTime != centerLineIndicateTime) {
                    needScroll = true;
                    scrollToTimePosition = indicateTime;
                } else {
                    scrollToTimePosition = indicateTime;
                }
            }
            if (needScroll) {
                // The child at the center is cast to TimeScaleItemView; its long scale width
                // converts seconds to pixels for the scroll.
                TimeScaleItemView itemView = (TimeScaleItemView) findChildViewUnder(centerX, 0);
                if (itemView != null) {
                    scrollToTimeWithScale(scrollToTimePosition, itemView.getLongScaleWidth());
                    if (timeIndicateListener != null) {
                        int adapterPosition = timeScaleAdapter.getPositionForTime(scrollToTimePosition);
                        TimeScaleItem[] timeScaleItems = ((TimeScaleItemView) findChildViewUnder(centerX, 0)).getEventsAt(scrollToTimePosition);
                        // Reports the adapter position, the target second, that item's start time,
                        // the seconds of ScaleView.defaultUnit and the two entries returned by
                        // getEventsAt.
                        timeIndicateListener.onRangeChanged(triggeredByUser, currentTimeAutoFlag, adapterPosition, scrollToTimePosition, timeScaleAdapter.getItemTimeRange(adapterPosition)[0], ScaleView.defaultUnit.getSeconds(), timeScaleItems[0], timeScaleItems[1]);
                    }
                    moveFlag = true;
                }
            }
        }
        LogUtils.log("TimeScaleRecyclerView", "autoMoveToNextTimePosition >>> moveFlag=" + moveFlag + " >>> fromUser=" + triggeredByUser);
        return moveFlag;
    }

    private void initScrollComponents() {

        // The detector calls back into onScale, onScaleBegin and onScaleEnd of this view.
        scaleDetector = new ScaleGestureDetector(getContext(), this);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        // super is used because this class overrides setOnScrollListener to store the caller's
        // listener; calling the override would only store this one as userScrollListener and
        // install nothing in RecyclerView.
        super.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LogUtils.log("TimeScaleRecyclerView", "onScrollStateChanged >>> newState=" + newState);
                // Any scroll state change ends driven mode and stops the pending auto-move tick,
                // so a user drag or fling takes priority over both.
                drivenScrollFlag = false;
                cancelAutoMove();

                // Only a settled scroll with a listener and a laid-out center updates the
                // indicated time; centerX is 0 before the first layout.
                if (timeScaleAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && centerX > 0 && timeIndicateListener != null) {
                    View child = findChildViewUnder(centerX, 0);

                    // If no child or holder is found, the method returns early and
                    // userScrollListener is not told of this state change.
                    if (child == null) {
                        return;
                    }

                    TimeScaleAdapter.TimeScaleViewHolder viewHolder = (TimeScaleAdapter.TimeScaleViewHolder) getChildViewHolder(child);
                    if (viewHolder == null) {
                        return;
                    }

                    TimeScaleItemView itemView = viewHolder.getItemView();
                    int adapterPosition = viewHolder.getAdapterPosition();

                    // Converts the center x to a second using the item view's own mapping.
                    centerLineIndicateTime = itemView.xToTime(centerX);
                    // autoMoveToNextTimePosition returns false here unless the settled time lies
                    // after now with autoMoveToCurrentTime set, so normally the listener is called
                    // directly below with the item's scale start time.
                    if (!autoMoveToNextTimePosition(centerLineIndicateTime, true)) {
                        TimeScaleItem[] timeScaleItems = itemView.getEventsAt(centerLineIndicateTime);
                        timeIndicateListener.onRangeChanged(true, false, adapterPosition, centerLineIndicateTime, itemView.getCurrentScaleStartTime(), ScaleView.defaultUnit.getSeconds(), timeScaleItems[0], timeScaleItems[1]);
                        // At the ten-second scale the list is snapped so the indicated second
                        // lands exactly on centerX: the item's left edge goes to centerX minus
                        // that second's x within the item, e.g. 540 - 200 = 340.
                        if (timeScaleAdapter.getTimeScale() == TimeScale.TenSecond) {
                            layoutManager.scrollToPositionWithOffset(adapterPosition, (int) (centerX - itemView.timeToX(centerLineIndicateTime)));
                        }
                    }
                }

                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(TimeScaleRecyclerView.this, newState);
                }
            }
        });
        // A single timer thread serves the auto-move, refresh and delayed tasks; it is not
        // recreated after releaseTimer.
        timer = new Timer();
    }

    /**
     * Synchronized because the task field is shared with the timer thread; cancelling does not
     * remove a runnable already posted to the view's thread, which still runs.
     */
    private synchronized void cancelAutoMove() {
        if (autoMoveTask != null) {
            autoMoveTask.cancel();
        }

        autoMoveTask = null;
    }

    /**
     * Replaces any pending tick with a new one-shot task due in 1000 ms. The task runs on the
     * timer thread and posts to the view's thread, where it asks for centerLineIndicateTime + 1;
     * since that call schedules again, ticks continue once per second until cancelled. Without a
     * timer nothing is scheduled.
     */
    private synchronized void scheduleAutoMove() {
        if (autoMoveTask != null) {
            autoMoveTask.cancel();
        }
        autoMoveTask = new TimerTask() {
            @Override
            public void run() {
                TimeScaleRecyclerView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        autoMoveToNextTimePosition(centerLineIndicateTime + 1, false);
                    }
                });
            }
        };

        if (timer != null) {
            timer.schedule(autoMoveTask, 1000);
        }
    }

    /**
     * Schedules one refresh after refreshTime ms when enabled. The posted runnable checks the flag
     * again, so stopTimedRefresh also stops a run already queued; it schedules the next refresh
     * before notifying the listener, which is called only when an adapter exists.
     */
    private synchronized void scheduleRefresh() {
        LogUtils.log("TimeScaleRecyclerView", "doRefresh >>> mRefreshTime=" + refreshTime);
        if (timedRefreshEnabled) {
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    TimeScaleRecyclerView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("TimeScaleRecyclerView", "doRefresh >>> run()");
                            if (timedRefreshEnabled) {
                                scheduleRefresh();
                                if (timedRefreshListener != null && timeScaleAdapter != null) {
                                    timedRefreshListener.onTimedRefresh();
                                }
                            }
                        }
                    });
                }
            };
            if (timer != null) {
                timer.schedule(refreshTask, refreshTime);
            }
        }
    }

    /**
     * Runs after every layout. Example: width 1080 with left padding 20 and right padding 40 gives
     * content 20..1040 and centerX 20 + 1020 / 2 = 530.
     */
    private void computeLayout() {
        LogUtils.log("TimeScaleRecyclerView", "computeLayout");
        contentLeft = getPaddingLeft();
        contentTop = getPaddingTop();
        contentRight = getMeasuredWidth() - getPaddingRight();
        contentBottom = getMeasuredHeight() - getPaddingBottom();

        centerX = contentLeft + (contentRight - contentLeft) / 2;
    }

    /**
     * Cancels the timer and drops its queued tasks; the field is nulled so every later schedule
     * call is skipped, since Timer.schedule on a cancelled Timer throws IllegalStateException.
     */
    private synchronized void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        timer = null;
    }

    /**
     * Returns null until an adapter exists.
     */
    public TimeScaleItem getTimeItem(ListType listType, long timestamp) {
        if (timeScaleAdapter != null) {
            return timeScaleAdapter.findEventAt(listType, timestamp);
        }
        return null;
    }

    /**
     * Cancels only the timer task; a runnable already posted to the view's thread still runs.
     */
    public synchronized void cancelDelayedTask() {
        if (delayedTask != null) {
            delayedTask.cancel();
        }

        delayedTask = null;
    }

    /**
     * Passes the time to the adapter's refreshOldestEvent and rebinds all items; without an
     * adapter nothing happens.
     */
    public void setTimeOffset(long time) {
        if (timeScaleAdapter == null) {
            return;
        }
        timeScaleAdapter.refreshOldestEvent(time);
        timeScaleAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls so timePosition sits under the center line, given the pixel width of one
     * ScaleView.defaultUnit. Pixels from the item's start are (time - itemStart) * width /
     * unitSeconds, and the item's left edge goes that far left of centerX; a time of zero or less
     * means the adapter start time. Example: centerX 540, item start 3600, time 3900, width 120
     * and a 600 s unit give 540 - 60 = 480; for position 0 the offset moves a further centerX
     * left, to -60.
     */
    public void scrollToTimeWithScale(long timePosition, float newLongScaleWidth) {
        if (timeScaleAdapter == null) {
            return;
        }
        if (timePosition <= 0) {
            timePosition = timeScaleAdapter.getStartTime();
        }

        int adapterPosition = timeScaleAdapter.getPositionForTime(timePosition);
        float ossScaleWidth = newLongScaleWidth;
        float offsetX = (centerX - (timePosition - timeScaleAdapter.getItemTimeRange(adapterPosition)[0]) * ossScaleWidth / ScaleView.defaultUnit.getSeconds());
        int offset;
        if (adapterPosition == 0) {
            offset = (int) offsetX - centerX;
        } else {
            offset = (int) offsetX;
        }

        layoutManager.scrollToPositionWithOffset(adapterPosition, offset);
        // Recorded without waiting for the scroll, so later ticks and rescrolls start from this
        // time.
        centerLineIndicateTime = timePosition;
    }

    /**
     * The first call creates and installs an adapter for the range, which also starts the initial
     * positioning; later calls only change the range. If another adapter was set through
     * setAdapter, nothing happens.
     */
    public void setTimeRange(long startTime, long endTime) {
        if (getAdapter() == null) {
            setTimeScaleAdapter(new TimeScaleAdapter(startTime, endTime));
        } else {
            if (timeScaleAdapter != null) {
                timeScaleAdapter.setTimeRange(startTime, endTime);
                timeScaleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs task on the view's thread after delayTime ms; only one delayed task is kept, so a new
     * call cancels the pending one. Nothing runs once the timer is released.
     */
    public synchronized void runDelayed(final Runnable task, int delayTime) {
        if (delayedTask != null) {
            delayedTask.cancel();
        }
        delayedTask = new TimerTask() {
            @Override
            public void run() {
                TimeScaleRecyclerView.this.post(task);
            }
        };
        if (timer != null) {
            timer.schedule(delayedTask, delayTime);
        }
    }

    /**
     * Replaces both event lists and rebinds, unlike updateTimeItems, which appends.
     */
    public void setTimeItems(List<TimeScaleItem> ossEvents, List<TimeScaleItem> cloudEvents) {
        if (timeScaleAdapter != null) {
            timeScaleAdapter.setEvents(ossEvents, cloudEvents);
            timeScaleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With both flags off, the next autoMoveToNextTimePosition returns without scrolling; reset
     * turns them back on.
     */
    public void disableAutoMove() {
        setAutoMoveToCurrentTime(false);
        setAutoMoveToNextTime(false);
        cancelAutoMove();
    }

    /**
     * Needs a laid-out child under the center line to read the current scale width; otherwise it
     * does nothing and centerLineIndicateTime stays unchanged.
     */
    public void scrollToTime(long timePosition) {
        TimeScaleItemView itemView = (TimeScaleItemView) findChildViewUnder(centerX, 0);
        if (itemView == null) {
            return;
        }
        scrollToTimeWithScale(timePosition, itemView.getLongScaleWidth());
    }

    public void updateTimeItems(List<TimeScaleItem> newOssEvents, List<TimeScaleItem> newCloudEvents) {
        updateAdapter(1, null, newOssEvents, newCloudEvents);
    }

    /**
     * Always records the requested time for getSimulateDrivenScrollTime, but scrolls only between
     * beginDrivenScroll and endDrivenScroll and for a positive time, returning that time, else -1.
     */
    public long driveScrollToTime(long timePosition) {
        LogUtils.log("TimeScaleRecyclerView", "drivenScrollToTimePosition >>> scrollToTimePosition=" + timePosition + " >>> mDrivenScrollFlag=" + drivenScrollFlag);
        simulateDrivenScrollTime = timePosition;
        if (drivenScrollFlag && timePosition > 0) {
            scrollToTime(timePosition);
            return timePosition;
        }
        return -1;
    }

    //刷新
    public void stopTimedRefresh() {
        LogUtils.log("TimeScaleRecyclerView", "stopTimedRefresh");
        timedRefreshEnabled = false;
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        refreshTask = null;
    }

    /**
     * Cancels any pending refresh task before scheduling a new one after refreshTime ms.
     */
    public void startTimedRefresh() {
        LogUtils.log("TimeScaleRecyclerView", "startTimedRefresh");
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        timedRefreshEnabled = true;
        scheduleRefresh();
    }

    /**
     * Children are drawn first so the center line overlays them. A pending relayout from a
     * configuration change is handled here: the flag is cleared before rebinding so it runs once,
     * then the remembered time is scrolled back under the line.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawCenterLine(canvas);

        LogUtils.log("TimeScaleRecyclerView", "dispatchDraw");
        if (needsRelayout && timeScaleAdapter != null) {
            needsRelayout = false;
            timeScaleAdapter.notifyDataSetChanged();
            scrollToTime(centerLineIndicateTime);
        }
    }

    public void endDrivenScroll() {
        drivenScrollFlag = false;
    }

    public void beginDrivenScroll() {
        drivenScrollFlag = true;
    }

    /**
     * Only acts when an adapter exists: stops auto-move and refresh, restores both auto-move flags
     * to their default true, and removes the adapter so the next setTimeRange or setDays creates a
     * fresh one. The timer is kept.
     */
    public void reset() {
        if (timeScaleAdapter != null) {
            disableAutoMove();
            stopTimedRefresh();
            autoMoveToCurrentTime = true;
            autoMoveToNextTime = true;
            setAdapter(null);
            timeScaleAdapter = null;
        }
    }

    /**
     * Each of these getters returns -1 when no adapter exists.
     */
    public long getEndTime() {
        return timeScaleAdapter != null ? timeScaleAdapter.getEndTime() : -1;
    }

    public long getLastAlarmEventEndTime() {
        return timeScaleAdapter != null ? timeScaleAdapter.getLatestEndTime() : -1;
    }

    public long getLastNormalEventStartTime() {
        return timeScaleAdapter != null ? timeScaleAdapter.getLatestStartTime() : -1;
    }

    public long getSimulateDrivenScrollTime() {
        LogUtils.log("TimeScaleRecyclerView", "geSimulateDrivenScrollTime >>> mSimulateDrivenScrollTime=" + simulateDrivenScrollTime);
        return simulateDrivenScrollTime;
    }

    public long getStartTime() {
        return timeScaleAdapter != null ? timeScaleAdapter.getStartTime() : -1;
    }

    /*--- overrides ---*/
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Only marks the need; the rebind and rescroll happen at the next dispatchDraw.
        super.onConfigurationChanged(newConfig);
        if (timeScaleAdapter != null) {
            needsRelayout = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Tasks are cancelled before the timer is released; after this no task can be scheduled
        // again for this instance.
        disableAutoMove();
        stopTimedRefresh();
        cancelDelayedTask();
        releaseTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The measured size is final after super.onLayout, so the center is recomputed from it.
        super.onLayout(changed, l, t, r, b);
        computeLayout();
    }

    /**
     * Keeps centerLineIndicateTime under the line while pinching: the adapter turns the factor
     * into a new unit width, and only a positive width leads to a rescroll with the same offset
     * formula as scrollToTimeWithScale. Returning false means the detector never treats an event
     * as handled, so each factor is measured from the span at the start of the gesture, not from
     * the previous event.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (timeScaleAdapter == null) {
            return false;
        }
        float scaleFactor = detector.getScaleFactor();
        // A factor of exactly 1 still goes to the adapter but causes no rescroll.
        if (scaleFactor == 1) {
            timeScaleAdapter.setScaleFactor(scaleFactor);
            return false;
        }

        float newScaleWidth = timeScaleAdapter.setScaleFactor(scaleFactor);
        if (newScaleWidth > 0) {
            LogUtils.log("TimeScaleRecyclerView", "onScale >>> scaleFactor=" + scaleFactor);
            int adapterPosition = timeScaleAdapter.getPositionForTime(centerLineIndicateTime);
            float ossScaleWidth = newScaleWidth;
            float offsetX = centerX - (centerLineIndicateTime - timeScaleAdapter.getItemTimeRange(adapterPosition)[0]) * ossScaleWidth / ScaleView.defaultUnit.getSeconds();
            int offset;
            if (adapterPosition == 0) {
                offset = (int) offsetX - centerX;
            } else {
                offset = (int) offsetX;
            }

            layoutManager.scrollToPositionWithOffset(adapterPosition, offset);
        }

        return false;
    }

    /**
     * Returning true lets the detector go on and deliver onScale calls.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * One finger: down stops auto-move, up restarts it and moves the indicated time forward by the
     * time held. Two fingers: events go to the scale detector instead of the list, except
     * ACTION_CANCEL, which reaches RecyclerView. With more than two fingers, events go straight to
     * RecyclerView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        LogUtils.log("TimeScaleRecyclerView", "onTouchEvent >>> e.getPointerCount()=" + e.getPointerCount() + " >>> e.getAction()=" + e.getAction() + " >>> e=" + e.toString() + " >>> mCanTouchScrollFlag=" + canTouchScroll);
        if (e.getPointerCount() == 1) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Seconds since the epoch, matching centerLineIndicateTime.
                    touchDownTime = System.currentTimeMillis() / 1000;
                    cancelAutoMove();
                }
                break;

                case MotionEvent.ACTION_MOVE: {
                    if (!canTouchScroll) {
                        return true;
                    }
                }
                break;

                case MotionEvent.ACTION_UP: {
                    touchDownTime = System.currentTimeMillis() / 1000 - touchDownTime;
                    // Ticks stopped while the finger was down, so the line catches up: the next
                    // tick adds 1 more, for a total equal to the held time. Example: down at 100,
                    // up at 104 gives 4; the time moves 3 now and 1 at the next tick.
                    centerLineIndicateTime += touchDownTime - 1;
                    scheduleAutoMove();
                    // After a pinch, the lifting finger's UP is consumed so RecyclerView never
                    // sees a drag from the finger left down; the time update and tick above still
                    // happen first.
                    if (!canTouchScroll) {
                        canTouchScroll = true;
                        return true;
                    }
                }
                break;
            }

            LogUtils.log("TimeScaleRecyclerView", "onTouchEvent >>> e.getPointerCount()=" + e.getPointerCount() + " >>> e.getAction()=" + e.getAction());
        } else if (e.getPointerCount() == 2) {
            // Cancel is passed to RecyclerView rather than to the detector.
            if (e.getAction() == MotionEvent.ACTION_CANCEL) {
                return super.onTouchEvent(e);
            }
            if (scaleDetector == null) {
                return false;
            }
            // The two extra codes in each group are handled the same as the named pointer action.
            switch (e.getAction()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case 261:
                case 517: {
                    if (timeScaleAdapter != null) {
                        // A new pinch starts the adapter's scale factor from 1.
                        timeScaleAdapter.setScaleFactor(1.0f);
                    }
                }
                break;

                case MotionEvent.ACTION_POINTER_UP:
                case 262:
                case 518: {
                    // Blocks single-finger moves until the next single-finger UP.
                    canTouchScroll = false;
                    break;
                }
            }
            return scaleDetector.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
    }

    public void setAutoMoveToCurrentTime(boolean shouldAutoMove) {
        autoMoveToCurrentTime = shouldAutoMove;
    }

    public void setAutoMoveToNextTime(boolean shouldAutoMove) {
        autoMoveToNextTime = shouldAutoMove;
    }

    /**
     * Like setTimeRange, but the first call builds the adapter from a day count.
     */
    public void setDays(int days) {
        if (getAdapter() == null) {
            setTimeScaleAdapter(new TimeScaleAdapter(days));
        } else {
            if (timeScaleAdapter != null) {
                timeScaleAdapter.setDayRange(days);
                timeScaleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the caller's listener instead of replacing the internal one installed in
     * initScrollComponents.
     */
    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    public void setOnTimeIndicateListener(TimeRangeListener listener) {
        this.timeIndicateListener = listener;
    }

    public void setOnTimedRefreshListener(TimedRefreshListener listener) {
        this.timedRefreshListener = listener;
    }

    /**
     * Takes seconds and stores milliseconds: 30 becomes 30000. Applies from the next scheduled
     * refresh.
     */
    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime * 1000;
    }

    /**
     * No-op without an adapter or when the scale is unchanged.
     */
    public void setTimeScale(TimeScale timeScale) {
        if (timeScaleAdapter != null) {
            if (timeScaleAdapter.getTimeScale() == timeScale) {
                return;
            }
            updateAdapter(0, timeScale, null, null);
        }
    }

    /**
     * Installs the adapter and, 500 ms later, positions the line: at now + 1, which clamps to now,
     * when now lies in the adapter's range and autoMoveToCurrentTime is set; otherwise at the
     * start time. autoMoveToNextTimePosition scrolls only when a child lies under the center line,
     * so this needs the new items to be laid out by then. The adapter must not be null, as its
     * times are read at once.
     */
    public void setTimeScaleAdapter(TimeScaleAdapter adapter) {
        timeScaleAdapter = adapter;
        setAdapter(timeScaleAdapter);
        long currentTime = System.currentTimeMillis() / 1000;
        Runnable task;
        if (autoMoveToCurrentTime && currentTime >= timeScaleAdapter.getStartTime() && currentTime <= timeScaleAdapter.getEndTime()) {
            task = new Runnable() {
                @Override
                public void run() {
                    autoMoveToNextTimePosition(System.currentTimeMillis() / 1000 + 1, false);
                }
            };
        } else {
            // Without next-time auto-move, the line is only set to the start time, with no scroll
            // and no tick scheduled.
            if (!autoMoveToNextTime) {
                centerLineIndicateTime = timeScaleAdapter.getStartTime();
                return;
            }
            task = new Runnable() {
                @Override
                public void run() {
                    if (timeScaleAdapter == null) {
                        return;
                    }
                    // Setting the field first makes the call below pass an equal time, so it
                    // scrolls only if the start lies after now with autoMoveToCurrentTime; it
                    // still starts the tick chain.
                    centerLineIndicateTime = timeScaleAdapter.getStartTime();
                    autoMoveToNextTimePosition(centerLineIndicateTime, false);
                }
            };
        }
        postDelayed(task, 500);
    }
}
