/*
 * Shows the message history for one chosen day in a list with pull-to-refresh and load-more. The
 * day shown in tvShowDates drives every request: it is sent with its dashes stripped, so
 * yyyy-MM-dd becomes yyyyMMdd. Fresh loads (first open, date pick, pull-down) pass -1 as the
 * message id, and load-more passes the msgId of the last listed message. Date picks and pull-down
 * also set dateChanged, which onDataLoaded reads to decide whether results replace the list or
 * extend it.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obravia.platform.api.model.MsgInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MPSHistoryMsgActivity extends BaseActivity<MPSHistoryMsgPresenter> implements
        OnItemClickListener, MessageCenterCallbacks.DataCallback {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tv_show_dates)
    TextView tvShowDates;
    @BindView(R.id.lrv_history_msg)
    LRecyclerView lrvHistoryMsg;
    com.zaldefen.ulifeplus.views.widgets.DateTimePicker datePicker;
    /**
     * This value is handed to refreshComplete as the page size.
     */
    int pageSize = Integer.MAX_VALUE;
    int pageIndex = 0;

    private List<MsgInfo> messages;
    private MessageCenterAdapter2 adapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Set before any load whose result must replace the list rather than be appended to it;
     * onDataLoaded clears it.
     */
    private boolean dateChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.mps_activity_history_msg;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.mps_message_history);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String time = sdf.format(new Date());
        // The screen opens on today: the date part before the space is shown, and the full string
        // also becomes the picker's latest selectable time.
        tvShowDates.setText(time.split(" ")[0]);
        datePicker = new com.zaldefen.ulifeplus.views.widgets.DateTimePicker(this, new com.zaldefen.ulifeplus.views.widgets.DateTimePicker.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String time) {
                String date = time.split(" ")[0];
                dateChanged = true;
                tvShowDates.setText(date);
                // A picked day replaces the list, so dateChanged is set before the request.
                presenter.requestHistory(date.replaceAll("-", ""), -1);
            }
        }, "2010-01-01 00:00", time);
        // Only the day matters here, so the picker's time columns are hidden.
        datePicker.setTimeVisible(false);
        lrvHistoryMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging sends the id of the last shown message; with no message listed there is
                // nothing to page from, so the loading state just ends.
                if (messages.isEmpty()) {
                    lrvHistoryMsg.refreshComplete(pageSize);
                    return;
                }
                // The next page is requested from the id of the last message now listed.
                int itemCount = messages.size();
                // 开启上拉加载
                presenter.requestHistory(tvShowDates.getText().toString().replaceAll("-", ""), messages.get(itemCount - 1).msgId);
            }
        });
        lrvHistoryMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 开启滑动清除
                dateChanged = true;
                // Pull-down reloads the shown day from the start, and the result replaces the
                // current list.
                presenter.requestHistory(tvShowDates.getText().toString().replaceAll("-", ""), -1);
            }
        });
        datePicker.setLoopEnabled(false);
        messages = new ArrayList<>();
        adapter = new MessageCenterAdapter2(messages);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        lrvHistoryMsg.setAdapter(lRecyclerAdapter);
        lrvHistoryMsg.setPullRefreshEnabled(true);
        lrvHistoryMsg.setLoadMoreEnabled(true);
        lrvHistoryMsg.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerAdapter.setOnItemClickListener(this);

        // The first load leaves dateChanged false; the list is still empty, so appending is the
        // same as replacing.
        presenter.requestHistory(tvShowDates.getText().toString().replaceAll("-", ""), -1);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < messages.size()) {
            MsgInfo msgInfo = messages.get(position);
        }
    }

    @Override
    public void onDataLoaded(List<MsgInfo> data) {
        // On a fresh load the old messages are dropped and the refresh header is ended. Load-more
        // results skip this block and are appended after the existing ones.
        if (dateChanged) {
            messages.clear();
            dateChanged = false;
            lrvHistoryMsg.refreshComplete(pageSize);
        }
        messages.addAll(data);
        lRecyclerAdapter.notifyDataSetChanged();
        // Load-more stays available after every result, including an empty one.
        lrvHistoryMsg.setNoMore(false);
    }

    @OnClick(R.id.tv_show_dates)
    public void onViewClicked() {
        // The picker opens preset to the day now shown.
        datePicker.show(tvShowDates.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tv_show_dates click handler onto this activity's
        // views.
        ButterKnife.bind(this);
    }
}
