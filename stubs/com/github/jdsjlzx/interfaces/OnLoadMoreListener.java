package com.github.jdsjlzx.interfaces;

/** Stand-in for LRecyclerView's load-more listener (com.github.jdsjlzx, not served on Maven Central). */
public interface OnLoadMoreListener {
    void onLoadMore();
}
