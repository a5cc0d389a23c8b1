/*
 * Draws one unit of the time axis: an inflated layout with a left and a right time label, a
 * ScaleView and an EventView, where times are seconds counted from currentScaleStart. The adapter
 * calls setWidth, applyViewType, bindTime and setEvents in that order, and bindTime sets the start
 * time that event filtering and every conversion rely on. Each onMeasure applies the stored width
 * and then turns the stored events into pixel blocks for the EventView. Conversions between time
 * and pixels scale by the static ScaleView.defaultUnit length and the ScaleView's measured width.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldefen.ulifeplus.views.timescale.R;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;
import com.zaldefen.ulifeplus.views.timescale.model.EventBlock;
import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.model.EventType;
import com.zaldefen.ulifeplus.views.timescale.util.TimeRangeUtils;
import com.zaldefen.ulifeplus.views.timescale.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间轴单个刻度条目视图，包含左右时间文本、刻度视图和事件视图
 */
public class TimeScaleItemView extends LinearLayout {

    /**
     * Types set by the adapter: LEFT for the first item, RIGHT for the last and DEFAULT for the
     * rest; they choose the padding and the label format.
     */
    public static final int TIME_SCALE_VIEW_TYPE_DEFAULT = 2;
    public static final int TIME_SCALE_VIEW_TYPE_LEFT = 1;
    public static final int TIME_SCALE_VIEW_TYPE_RIGHT = 3;
    private int viewType;

    /**
     * Any non-positive value makes onMeasure use the default width dimension.
     */
    private int itemWidth = -1;
    private TextView leftTimeView;
    private TextView rightTimeView;
    private ScaleView scaleView;
    private EventView eventView;
    //当前刻度显示的开始时间
    private long currentScaleStart;
    private List<TimeScaleItem> normalEvents = new ArrayList<>();
    private List<EventBlock> normalSegments = new ArrayList<>();
    private List<TimeScaleItem> otherEvents = new ArrayList<>();
    private List<EventBlock> otherSegments = new ArrayList<>();


    public TimeScaleItemView(Context context) {
        this(context, null);
    }

    public TimeScaleItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeScaleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 until bindTime gives the item its start time.
        currentScaleStart = -1;
        setOrientation(LinearLayout.VERTICAL);
        // Inflated without attaching and then added, so the root keeps layout params that
        // onMeasure can resize.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_time_scale_normal_item_view, this, false);
        addView(view);

        //init view
        leftTimeView = (TextView) findViewById(R.id.leftTvTextTime);
        rightTimeView = (TextView) findViewById(R.id.rightTvTextTime);
        eventView = (EventView) findViewById(R.id.eventView);
        scaleView = (ScaleView) findViewById(R.id.scaleView);

    }

    private EventBlock createEventBlock(long start, long end, ListType eventType) {
        float startX = timeToScaleX(start);
        float endX = timeToScaleX(end);
        return new EventBlock(startX, endX, eventType);
    }

    /**
     * Splits on the given regex, which callers pass as the | marker, so one time can be shared by
     * two neighbouring items. Mode 0 keeps the first part plus, with three parts, the first digit
     * of the middle: "12:|34|:56" gives "12:3", and "12:|34" gives "12:". Mode 1 keeps the
     * middle's second digit plus the last part, "4:56", or with two parts just "34". Other modes
     * return the text unchanged.
     */
    private String splitTimeText(String timeText, String regex, int mode) {
        String[] ret = timeText.split(regex);
        int size = ret.length;
        String result = timeText;

        switch (mode) {
            case 0:
                result = ret[0] + (size == 3 ? ret[1].substring(0, 1) : "");
                break;
            case 1:
                result = (size == 3 ? ret[1].substring(1, 2) : "") + ret[size - 1];
                break;
        }

        return result;
    }

    /**
     * Runs from onMeasure after the children are measured, since block positions use the
     * ScaleView's measured width.
     */
    private void layoutEvents() {
        buildSegments(normalEvents, normalSegments);
        buildSegments(otherEvents, otherSegments);
        eventView.setEvents(normalSegments, otherSegments);
    }

    private void buildSegments(List<TimeScaleItem> segments1, List<EventBlock> segments2) {
        // The output list is rebuilt with one block per input event in the same order, including
        // events that miss this item.
        segments2.clear();
        for (TimeScaleItem eventBound : segments1) {
            long start = eventBound.getStartTime();
            long end = eventBound.getEndTime();
            // Clipping keeps both ends inside this item when the event overlaps it. An event that
            // does not overlap leaves one end outside, which timeToScaleX maps to -1.
            if (start < getCurrentScaleStartTime()) {
                start = getCurrentScaleStartTime();
            }
            if (end > getCurrentScaleEndTime()) {
                end = getCurrentScaleEndTime();
            }
            EventBlock eventBlock = createEventBlock(start, end, eventBound.getEventType());
            segments2.add(eventBlock);
        }
    }

    private String formatTime(long time) {
        SimpleDateFormat sdf1;
        switch (ScaleView.defaultUnit) {
            case TenSecond:
            case FortySecond:
                // Second-based units add seconds; the | markers show where splitTimeText may cut,
                // and they are removed where the full text is shown.
                sdf1 = new SimpleDateFormat("HH:|mm|:ss", Locale.ENGLISH);
                break;
            default:
                sdf1 = new SimpleDateFormat("HH:|mm", Locale.ENGLISH);
                break;
        }
        // The timestamp is in seconds and is formatted in the default time zone.
        return sdf1.format(new Date(time * 1000));
    }

    //相对当前刻度起点的 x 坐标，超出当前刻度时返回 -1
    private float timeToScaleX(long timeStamp) {
        // Both ends are inclusive, so the item's end maps to the full width; with a 60-second unit
        // and a 120-pixel ScaleView, start + 15 maps to 30. No padding is added, unlike timeToX.
        float ret = -1;
        long offset = timeStamp - currentScaleStart;
        if (currentScaleStart <= timeStamp &&
                offset <= ScaleView.defaultUnit.getSeconds()) {
            ret = (float) offset / ScaleView.defaultUnit.getSeconds() * getLongScaleWidth();
        }
        return ret;
    }

    public float timeToX(long timeStamp) {
        // Times outside this item return 0 rather than -1; inside, the result includes the left
        // padding.
        float ret = 0;
        if (timeStamp >= getCurrentScaleStartTime() &&
                timeStamp <= getCurrentScaleEndTime()) {
            long relativeValue = timeStamp - getCurrentScaleStartTime();
            ret = getPaddingLeft() + relativeValue * getLongScaleWidth() / ScaleView.defaultUnit.getSeconds();
        }
        return ret;
    }

    //得到时间戳
    public long xToTime(float x) {
        // x is taken in the parent's coordinates, so this item's left edge and padding are
        // subtracted, with no range check. With left 0, no padding, a 120-pixel ScaleView and a
        // 60-second unit, x = 30 rounds to start + 15.
        float realX = x - (getLeft() + getPaddingLeft());
        realX *= ScaleView.defaultUnit.getSeconds();
        long value = Math.round((double) realX / getLongScaleWidth());
        long newCameraTime = currentScaleStart + value;
        return newCameraTime;
    }


    public void applyViewType(int viewType, int paddingLeft, int paddingRight) {
        if (viewType == TIME_SCALE_VIEW_TYPE_LEFT) {
            setPadding(paddingLeft, 0, 0, 0);
        } else if (viewType == TIME_SCALE_VIEW_TYPE_RIGHT) {
            setPadding(0, 0, paddingRight, 0);
        }
        // Stored for bindTime, which picks the label formats by type.
        this.viewType = viewType;
    }

    public void bindTime(long prevTime, long currentTime, long nextTime, int position, boolean isScaleShort2) {
        String prevTimeText = "";
        String nextTimeText = "";
        LogUtils.log("TimeScaleItemView", "setTvTextTime >>> itemPosition=" + position + " >>> isHide=" + isScaleShort2);
        // First item: the full start time on the left and the first half of the next time on the
        // right.
        if (viewType == TIME_SCALE_VIEW_TYPE_LEFT) {
            prevTimeText = formatTime(currentTime).replace("|", "");
            nextTimeText = formatTime(nextTime);
            nextTimeText = splitTimeText(nextTimeText, "\\|", 0);
            //特殊处理显示为 00:00 而不是 00:00:00
            if (prevTimeText.equals("00:00:00")) {
                prevTimeText = "00:00";
            }
        } else if (viewType == TIME_SCALE_VIEW_TYPE_RIGHT) {
            // Last item: the second half of its start time on the left and the full end time on
            // the right.
            prevTimeText = formatTime(currentTime);
            prevTimeText = splitTimeText(prevTimeText, "\\|", 1);
            //显示为  15:00
            nextTimeText = formatTime(nextTime).replace("|", "");
            //特殊处理显示为 00:00 而不是 00:00:00
            if (nextTimeText.equals("00:00:00")) {
                nextTimeText = "00:00";
            }
        } else if (viewType == TIME_SCALE_VIEW_TYPE_DEFAULT) {
            // Middle items show the second half of their start and the first half of their end,
            // which, with the neighbouring items' halves, reads as one time across each boundary.
            prevTimeText = formatTime(currentTime);
            prevTimeText = splitTimeText(prevTimeText, "\\|", 1);
            nextTimeText = formatTime(nextTime);
            nextTimeText = splitTimeText(nextTimeText, "\\|", 0);
        }


        leftTimeView.setText(prevTimeText);
        rightTimeView.setText(nextTimeText);
        // Set here, so the start and end getters and the adapter's event filtering depend on
        // bindTime having run.
        currentScaleStart = currentTime;
        // Alternating by position keeps one label per item: odd positions show only the right
        // label, even positions only the left.
        if (isScaleShort2) {
            //本ItemView的时间轴刻度太短了，需要一直保持只显示一个时间文本
            // Java里的 (19 % 2 != 0) 是true，而 (20 % 2 != 0)是false
            if (position % 2 != 0) {
                rightTimeView.setVisibility(VISIBLE);
                leftTimeView.setVisibility(GONE);
            } else {
                rightTimeView.setVisibility(GONE);
                leftTimeView.setVisibility(VISIBLE);
            }
        } else {
            rightTimeView.setVisibility(VISIBLE);
            leftTimeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Copies the lists; the EventView blocks are rebuilt only on the next onMeasure.
     */
    public void setEvents(List<TimeScaleItem> normalEvents, List<TimeScaleItem> otherEvents) {
        this.normalEvents.clear();
        this.normalEvents.addAll(normalEvents);
        this.otherEvents.clear();
        this.otherEvents.addAll(otherEvents);
    }

    /**
     * Index 0 holds the normal-list match and index 1 the other-list match.
     */
    public TimeScaleItem[] getEventsAt(long time) {
        return new TimeScaleItem[]{TimeRangeUtils.findAt(normalEvents, time), TimeRangeUtils.findAt(otherEvents, time)};
    }


    public long getCurrentScaleEndTime() {
        // The end is the start plus one unit, so it moves whenever the static unit changes.
        return currentScaleStart + ScaleView.defaultUnit.getSeconds();
    }

    public long getCurrentScaleStartTime() {
        return currentScaleStart;
    }

    //刻度视图的实际宽度
    public float getLongScaleWidth() {
        return scaleView.getMeasuredWidth();
    }

    //最小移动刻度间隔的宽度
    public float getMinMoveScaleIntervalWidth() {
        // The smallest step: the long-scale width divided by the sub-scale count times the
        // short-scale count.
        return getLongScaleWidth() / (ScaleView.defaultUnit.getSubScaleCount() * ScaleView.defaultUnit.getShortScaleCount());
    }

    public float getShortScaleWidth() {
        return getLongScaleWidth() / ScaleView.defaultUnit.getShortScaleCount();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the event indicator with type None and position -1 when the view leaves the
        // window.
        eventView.updateIndicator(EventType.None, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View rootView = getChildAt(0);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();

        // A non-positive width falls back to the default dimension; the child's width is set
        // before super.onMeasure so this measure pass already uses it.
        itemWidth = itemWidth <= 0 ? getResources().getDimensionPixelSize(R.dimen.TimeScaleItemView_viewWidth) : itemWidth;
        if (layoutParams != null && layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutEvents();
    }

    public void setWidth(int itemWidth) {
        LogUtils.log("TimeScaleItemView", "setWidth >>> getMeasuredWidth()=" + getMeasuredWidth() + " >>> width=" + itemWidth);
        //宽度无改变时不更新
        if (itemWidth != getMeasuredWidth()) {
            this.itemWidth = itemWidth;
        }
    }
}
