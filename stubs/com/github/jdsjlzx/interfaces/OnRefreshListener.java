package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's pull-to-refresh listener (com.github.jdsjlzx, not served on Maven Central). */
public interface OnRefreshListener {
    void onRefresh();
}
