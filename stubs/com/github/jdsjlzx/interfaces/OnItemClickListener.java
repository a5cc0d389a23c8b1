package com.github.jdsjlzx.interfaces;

import android.view.View;

/** Stand-in for LRecyclerView's item click listener (com.github.jdsjlzx, not served on Maven Central). */
public interface OnItemClickListener {
    /** position: the item's position in the wrapped adapter. */
    void onItemClick(View view, int position);
}
