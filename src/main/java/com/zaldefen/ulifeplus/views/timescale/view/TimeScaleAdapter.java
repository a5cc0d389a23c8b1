/*
 * Supplies a RecyclerView with one item per time unit between a start and an end timestamp in
 * seconds, and keeps two event lists that each bound item filters down to its own span. The unit
 * lives in the static ScaleView.defaultUnit, so the item count, each item's time and position
 * lookups all depend on it, and computeTimeRange must run again whenever it changes, as
 * setTimeScale does. Zoom input goes through setScaleFactor. It scales the item width from a
 * stored base width and switches to the neighbouring unit once the width crosses that unit's
 * matching width, then rebinds every item.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldefen.ulifeplus.views.timescale.R;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;
import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScale;
import com.zaldefen.ulifeplus.views.timescale.util.TimeRangeUtils;
import com.zaldefen.ulifeplus.views.timescale.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 时间轴刻度适配器
 */

class TimeScaleAdapter extends RecyclerView.Adapter {


    /* 一天时间的小时数*/
    private final long dayHours = 24;
    /**
     * Width that scale factors multiply; -1 until setScaleFactor(1) stores a width, and reset to
     * the new width after each unit switch.
     */
    private int baseItemWidth = -1;
    /**
     * 默认的 item 宽度
     */
    private int defaultItemWidth;
    /**
     * 四小时一个刻度时的 item 宽度
     */
    private int fourHourItemWidth;
    /**
     * 指定视图当前的总时间刻度数量
     */
    private int totalScaleNum;
    /**
     * 开始时间（时间戳）
     */
    private long startTime;
    /**
     * 结束时间（时间戳）
     */
    private long endTime;
    /**
     * 视图容器
     */
    private ViewGroup parentView;
    /**
     * 普通事件集合
     */
    private List<TimeScaleItem> normalEvents = new ArrayList<>();
    /**
     * 其他事件集合
     */
    private List<TimeScaleItem> otherEvents = new ArrayList<>();
    /**
     * 新的 item 宽度，-1 表示尚未设置
     */
    private int newItemWidth = -1;

    /**
     * Writes the static unit, which is shared with every other reader of ScaleView.defaultUnit;
     * both public constructors chain here first, so their range is divided by this unit.
     */
    private TimeScaleAdapter() {
        ScaleView.defaultUnit = TimeScale.TwoHour;
    }

    /**
     * 指定today之前的多少天
     *
     * @param defaultDays
     */
    public TimeScaleAdapter(int defaultDays) {
        this();
        setDayRange(defaultDays);
    }

    /**
     * 指定可见时间范围
     *
     * @param range01
     * @param range02
     */
    public TimeScaleAdapter(long range01, long range02) {
        this();
        computeTimeRange(range01, range02);
    }

    /**
     * Expects the list ordered oldest first. It drops leading events that end at or before
     * oldestTime and clips the start of the first event that overlaps it. The TimeScaleItem object
     * itself is changed, so any other list holding it sees the new start.
     */
    private void trimEvents(List<TimeScaleItem> camerEvents, long oldestTime) {

        while (!camerEvents.isEmpty()) {
            TimeScaleItem cameraEvent = camerEvents.get(0);
            LogUtils.log("TimeScaleAdapter", "resetListStartTime >>> cameraEvent=" + cameraEvent);
            if (oldestTime >= cameraEvent.getEndTime()) {
                LogUtils.log("TimeScaleAdapter", "resetListStartTime >>> removeCameraEvent=" + cameraEvent);
                camerEvents.remove(0);
            } else {
                if (oldestTime > cameraEvent.getStartTime()) {
                    cameraEvent.setStartTime(oldestTime);
                }
                LogUtils.log("TimeScaleAdapter", "resetListStartTime >>> resetCameraEvent=" + cameraEvent);
                break;
            }
        }
    }

    /**
     * 根据起止时间计算总时间刻度数量
     *
     * @param range01
     * @param range02
     */
    private void computeTimeRange(long range01, long range02) {
        this.startTime = range01;
        this.endTime = range02;
        // Integer division drops any part-unit remainder: for a unit of 7200 seconds, a range of
        // 259200 seconds gives 36 items, and 260000 seconds still gives 36.
        this.totalScaleNum = (int) ((endTime - startTime) / ScaleView.defaultUnit.getSeconds());
        LogUtils.log("TimeScaleAdapter", "computeTotalTimeScaleNum >>> mTotalTimeScaleNum=" + totalScaleNum);
    }

    /**
     * Copies the contents of the given lists into the adapter's own lists, so later changes to the
     * caller's lists are not seen; a null list leaves that side empty, and no redraw is requested
     * here.
     */
    private synchronized void replaceEvents(List<TimeScaleItem> normalEvents, List<TimeScaleItem> otherEvents) {
        this.normalEvents.clear();
        this.otherEvents.clear();
        if (normalEvents != null) {
            this.normalEvents.addAll(normalEvents);
        }
        if (otherEvents != null) {
            this.otherEvents.addAll(otherEvents);
        }
    }

    /**
     * 设置时间轴刻度成放大因子
     * 当 curTimeScale == nextTimeScale && 上次的newItemWidth == 当前刻度的宽度 时，不能继续缩放了，这时直接返回
     *
     * @param scaleFactor
     */
    public int setScaleFactor(float scaleFactor) {
        TimeScale curTimeScale = getTimeScale();
        int trueItemWidth = getItemWidth(curTimeScale);
        LogUtils.log("TimeScaleAdapter", "setScaleFactor >>> scaleFactor=" + scaleFactor);
        // A factor of exactly 1 only records the base width: the last scaled width if one exists,
        // else the native width of the current unit; it returns -1 and does not redraw.
        if (scaleFactor == 1) {
            //恢复为上次新的Item Width
            baseItemWidth = newItemWidth != -1 ? newItemWidth : trueItemWidth;
            return -1;
        }

        // 0 is passed to TimeScale.shift when zooming in and 1 when zooming out.
        int sign = scaleFactor > 1 ? 0 : 1;
        //得到下一个时间刻度大小
        TimeScale nextTimeScale = TimeScale.shift(curTimeScale, sign);
        LogUtils.log("TimeScaleAdapter", "setScaleFactor >>> curTimeScale=" + curTimeScale + " >>> nextTimeScale=" + nextTimeScale);
        // Nothing changes when shift returns the same unit and the width already equals that
        // unit's native width; -1 tells the caller no new width was produced.
        if (curTimeScale == nextTimeScale && newItemWidth == trueItemWidth) {
            return -1;
        }

        //得到下一个时间刻度大小的实际宽度
        int widthTmp = getItemWidth(nextTimeScale);
        //更新newItemWidth
        newItemWidth = (int) (baseItemWidth * scaleFactor);
        // width is the current-unit item width with as many pixels per second as a next-unit item
        // at native width: with 60-second items, 30-second next items and widthTmp 100, scale is
        // 0.5 and width is 200.
        float scale = (float) nextTimeScale.getSeconds() / curTimeScale.getSeconds();
        int width = (int) ((float) widthTmp / scale);
        LogUtils.log("TimeScaleAdapter", "setScaleFactor  >>> mNewItemWidth=" + newItemWidth + " >>> width=" + width + " >>> ratio=" + scale);
        // In that example, zooming in to 200 or more switches to the 30-second unit and converts
        // the width to 200 * 0.5 = 100, keeping pixels per second the same.
        if (scaleFactor > 1 && newItemWidth >= width || scaleFactor < 1 && newItemWidth <= width) {
            setTimeScale(nextTimeScale);
            newItemWidth *= scale;
            //nextTimeScale 为 FortySecond 或者 FourHour 时，使用它们自己原生的宽度
            if (nextTimeScale == TimeScale.FourHour || nextTimeScale == TimeScale.FortySecond) {
                newItemWidth = widthTmp;
            }
            baseItemWidth = newItemWidth;
        }

        // Rebinds every item even without a unit switch, because each item takes its width from
        // newItemWidth in bindViewHolder.
        notifyDataSetChanged();

        return newItemWidth;
    }

    public synchronized TimeScaleItem findEventAt(ListType eventType, long timestamp) {
        if (eventType == ListType.Normal) {
            return TimeRangeUtils.findAt(normalEvents, timestamp);
        }
        return TimeRangeUtils.findAt(otherEvents, timestamp);
    }

    public TimeScaleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The first created holder caches the parent and reads both native widths; until then
        // getItemWidth returns 0.
        if (parentView == null) {
            parentView = parent;
            this.defaultItemWidth = parentView.getResources().getDimensionPixelSize(R.dimen.TimeScaleItemView_viewWidth);
            this.fourHourItemWidth = parentView.getResources().getDimensionPixelSize(R.dimen.w_120px);
        }
        LogUtils.log("TimeScaleAdapter", "onCreateViewHolder");
        //创建空View，因为我们需要在 onBindViewHolder 接口控制自己的宽度
        TimeScaleItemView normalItemView = new TimeScaleItemView(parent.getContext());
        TimeScaleViewHolder timeScaleViewHolder = new TimeScaleViewHolder(normalItemView);
        return timeScaleViewHolder;
    }

    /**
     * 清空所有事件
     */
    public synchronized void clearEvents() {
        this.normalEvents.clear();
        this.otherEvents.clear();
    }

    public void setDayRange(int customizeDays) {
        clearEvents();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting to a date and parsing it back drops the time of day, giving today's local
            // midnight in seconds.
            long lastTime = sdf.parse(sdf.format(new Date())).getTime() / 1000L;
            // For 7 days the range runs from six days before today's midnight to two days after
            // it, eight days in all. On a parse failure the range stays as it was, though the
            // events were already cleared.
            computeTimeRange(lastTime - 24 * 60 * 60L * (customizeDays - 1),
                    lastTime + 2 * 24 * 60 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public synchronized void refreshOldestEvent(long oldestTime) {
        LogUtils.log("TimeScaleAdapter", "refreshOldestEventList >>> eventStartTime=" + oldestTime);
        // Times outside the inclusive [startTime, endTime] range leave both lists untouched and
        // trigger no redraw.
        if (startTime <= oldestTime && oldestTime <= endTime) {
            trimEvents(normalEvents, oldestTime);
            trimEvents(otherEvents, oldestTime);
            notifyDataSetChanged();
        }
    }

    public void setTimeRange(long startTime, long endTime) {
        clearEvents();
        computeTimeRange(startTime, endTime);
    }

    public void setTimeScale(TimeScale timeScaleUnit) {
        // The unit is static, so this changes every item view's conversions; the count is
        // recomputed here but the redraw comes from setScaleFactor.
        ScaleView.defaultUnit = timeScaleUnit;
        //更新总时间刻度数量
        computeTimeRange(startTime, endTime);
    }

    public void bindViewHolder(TimeScaleViewHolder holder, int position) {
        TimeScaleItemView holderItemView = holder.getItemView();
        // -1 makes the item fall back to its default width dimension when measured.
        holderItemView.setWidth(newItemWidth);
        // Only the first and last items get padding, each half of the parent's measured width.
        holderItemView.applyViewType(getItemViewType(position), parentView.getMeasuredWidth() / 2, parentView.getMeasuredWidth() / 2);

        // Item times step by one unit from startTime; with a 7200-second unit, position 3 starts
        // at startTime + 21600. Position 0 has no earlier item, so its previous time is its own
        // start.
        long currentTime = startTime + ScaleView.defaultUnit.getSeconds() * position;
        long prevTime, nextTime;
        if (position == 0) {
            prevTime = currentTime;
            nextTime = currentTime + ScaleView.defaultUnit.getSeconds();
        } else {
            prevTime = currentTime - ScaleView.defaultUnit.getSeconds();
            nextTime = currentTime + ScaleView.defaultUnit.getSeconds();
        }
        LogUtils.log("TimeScaleAdapter", "onBindViewHolder >>> position=" + position + " >>> mNewItemWidth=" + newItemWidth);
        //刻度太短时只显示一个时间文本
        holderItemView.bindTime(prevTime, currentTime, nextTime, position, newItemWidth > 0 && newItemWidth <= getItemWidth(getTimeScale()) * 3 / 4);
        // bindTime has just set the item's start, so each list is filtered to this item's own
        // unit-long span.
        holderItemView.setEvents(TimeRangeUtils.filterRange(
                holderItemView.getCurrentScaleStartTime(),
                holderItemView.getCurrentScaleEndTime(),
                normalEvents), TimeRangeUtils.filterRange(holderItemView.getCurrentScaleStartTime(),
                holderItemView.getCurrentScaleEndTime(),
                otherEvents));

    }

    /**
     * 替换全部事件
     *
     * @param normalEvents
     * @param otherEvents
     */
    public void setEvents(List<TimeScaleItem> normalEvents, List<TimeScaleItem> otherEvents) {
        replaceEvents(normalEvents, otherEvents);
    }

    public int getPositionForTime(long time) {
        // startTime + 15000 with a 7200-second unit gives 2; results past the end are clamped to
        // the last index, but times before startTime give negative results.
        int ret = (int) ((time - startTime) / ScaleView.defaultUnit.getSeconds());
        if (ret < totalScaleNum) {
            return ret;
        }
        return totalScaleNum - 1;
    }

    public int getItemWidth(TimeScale timeScaleUnit) {
        switch (timeScaleUnit) {
            case FourHour:
                return fourHourItemWidth;
        }
        return defaultItemWidth;
    }

    public synchronized long getLatestStartTime() {
        long ret = startTime;
        // Takes the start of the last normal event, so the list is expected to end with the latest
        // one; an empty list falls back to startTime.
        if (!normalEvents.isEmpty()) {
            TimeScaleItem cameraEvent = normalEvents.get(normalEvents.size() - 1);
            ret = cameraEvent.getStartTime();
        }
        return ret;
    }

    public synchronized void appendEvents(List<TimeScaleItem> normalEvents, List<TimeScaleItem> otherEvents) {
        //移除掉最后一个普通事件
        final int size = this.normalEvents.size();
        if (size > 0) {
            // The last stored normal event is dropped before appending, even when normalEvents is
            // null; other events are appended with nothing removed.
            this.normalEvents.remove(size - 1);
        }
        if (normalEvents != null) {
            this.normalEvents.addAll(normalEvents);
        }
        if (otherEvents != null) {
            this.otherEvents.addAll(otherEvents);
        }
    }

    public long[] getItemTimeRange(int position) {
        // Returns {start, start + unit} in seconds for a valid index, and null at or past the item
        // count.
        if (position < totalScaleNum) {
            int width = getTimeScale().getSeconds();
            int xPosition = (int) (startTime + position * width);
            return new long[]{xPosition, xPosition + width};
        }
        return null;
    }

    public synchronized long getLatestEndTime() {
        long ret = startTime;
        // Unlike getLatestStartTime, this reads the other-events list; an empty list returns
        // startTime.
        if (!otherEvents.isEmpty()) {
            TimeScaleItem cameraEvent = otherEvents.get(otherEvents.size() - 1);
            ret = cameraEvent.getEndTime();
        }
        return ret;
    }

    public void setNewItemWidth(int newItemWidth) {
        this.newItemWidth = newItemWidth;
    }

    public TimeScale getTimeScale() {
        return ScaleView.defaultUnit;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public int getItemCount() {
        return totalScaleNum;
    }

    @Override
    public int getItemViewType(int position) {
        //第一条
        if (position == 0) {
            return TimeScaleItemView.TIME_SCALE_VIEW_TYPE_LEFT;
        }
        //最后一条
        if (position == getItemCount() - 1) {
            return TimeScaleItemView.TIME_SCALE_VIEW_TYPE_RIGHT;
        }
        return TimeScaleItemView.TIME_SCALE_VIEW_TYPE_DEFAULT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TimeScaleViewHolder) (holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class TimeScaleViewHolder extends RecyclerView.ViewHolder {

        public TimeScaleViewHolder(View itemView) {
            super(itemView);
        }

        public TimeScaleItemView getItemView() {
            return (TimeScaleItemView) itemView;
        }
    }
}
