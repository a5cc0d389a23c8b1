// Stand-in for the swipe-menu library's older API (recyclerview-swipe 1.0.x, not served): the
// open menu of a row, handed to an item-click listener. The served 1.1.4 view does the work.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
