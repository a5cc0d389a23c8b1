/*
 * Base for runnable tasks that handle a DevResult passed in at construction.
 */
package com.obravia.platform.device.ulife.task;

import com.obravia.platform.device.result.DevResult;

public abstract class ResultTask implements Runnable {

    protected DevResult result;

    public ResultTask(DevResult result) {
        this.result = result;
    }

}
