/*
 * A single no-argument hook; implementers do their periodic work in onTimedRefresh.
 */
package com.zaldefen.ulifeplus.views.timescale.callback;

/**
 * Called on the UI thread every refresh period while TimeScaleRecyclerView's timed refresh runs.
 */
public interface TimedRefreshListener {
    void onTimedRefresh();
}
