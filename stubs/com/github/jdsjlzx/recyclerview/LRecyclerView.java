package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Stand-in for LRecyclerView (com.github.jdsjlzx, not served on Maven Central): a RecyclerView
 * that, used with {@link LRecyclerViewAdapter}, refreshes when pulled down past a threshold at the
 * top and asks for more when scrolled to its end, showing a spinner row for each until told done.
 */
public class LRecyclerView extends RecyclerView {

    private final FrameLayout headerRow, footerRow;
    private final int threshold;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true, loadMoreEnabled = true;
    private boolean refreshing, loading, noMore;
    private float lastY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (56 * getResources().getDisplayMetrics().density);
        headerRow = spinnerRow(context);
        footerRow = spinnerRow(context);
        setRowHeight(headerRow, 0);
        setRowHeight(footerRow, 0);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private static FrameLayout spinnerRow(Context context) {
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        row.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    private static void setRowHeight(FrameLayout row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        lp.height = Math.max(0, height);
        row.setLayoutParams(lp);
    }

    FrameLayout headerRow() {
        return headerRow;
    }

    FrameLayout footerRow() {
        return footerRow;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) setRowHeight(footerRow, 0);
    }

    /** Ends a refresh or a load; pageSize is the page size of the list's requests. */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        loading = false;
        setRowHeight(headerRow, 0);
        setRowHeight(footerRow, 0);
    }

    /** Ends a load; with noMore set, no further load is asked for until it is cleared. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        // Only the spinner row is hidden here, while the library's footer shows a no-more message
        // instead.
        setRowHeight(footerRow, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && !refreshing && refreshListener != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastY < 0) lastY = e.getRawY();
                    float dy = (e.getRawY() - lastY) / 2;
                    lastY = e.getRawY();
                    if (!canScrollVertically(-1) && (dy > 0 || headerRow.getHeight() > 0)) {
                        setRowHeight(headerRow, headerRow.getLayoutParams().height + (int) dy);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    if (headerRow.getLayoutParams().height >= threshold) {
                        refreshing = true;
                        noMore = false;
                        setRowHeight(headerRow, threshold);
                        refreshListener.onRefresh();
                    } else {
                        setRowHeight(headerRow, 0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        if (!loadMoreEnabled || loading || refreshing || noMore || loadMoreListener == null
                || !(adapter instanceof LRecyclerViewAdapter) || ((LRecyclerViewAdapter) adapter).getInnerItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= adapter.getItemCount() - 1 && canScrollVertically(-1)) {
            loading = true;
            setRowHeight(footerRow, threshold);
            loadMoreListener.onLoadMore();
        }
    }
}
