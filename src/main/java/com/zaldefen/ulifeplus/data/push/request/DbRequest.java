/*
 * Base request naming a database operation and a caller-chosen request id.
 */
package com.zaldefen.ulifeplus.data.push.request;

public class DbRequest {
    protected Operation operation;
    /**
     * The id is not checked to be unique.
     */
    protected int requestId = 0;

    public DbRequest(Operation operation, int requestId) {
        this.operation = operation;
        this.requestId = requestId;
    }

    public Operation getOperation() {
        return operation;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * The operations a request can name; each request subclass shown sets its own value.
     */
    public enum Operation {
        addPushMsg, deleteDevicePushMsg, deletePushMsg, deletePushMsgList, updatePushMsg, queryForAllPushMsg,
        queryByDeviceId,

    }
}
