/*
 * Database request carrying one PushMessage to add.
 */
package com.zaldefen.ulifeplus.data.push.request;

import com.zaldefen.ulifeplus.entity.PushMessage;

public class AddPushMsgRequest extends DbRequest {
    protected PushMessage pushMessage;

    /**
     * The operation is always addPushMsg.
     */
    public AddPushMsgRequest(int id, PushMessage pushMessage) {
        super(Operation.addPushMsg, id);
        this.pushMessage = pushMessage;
    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }
}
