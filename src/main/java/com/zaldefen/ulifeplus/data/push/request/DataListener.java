/*
 * Callback invoked with the database request that changed stored data.
 */
package com.zaldefen.ulifeplus.data.push.request;

public interface DataListener {
    void onDataChanged(DbRequest request);
}
