// Stand-in for the swipe-menu library's older API (recyclerview-swipe 1.0.x, not served): a click
// on a swipe-menu item. GosSwipeMenuRecyclerView hands the served 1.1.4 clicks to it.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
