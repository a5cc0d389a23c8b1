/*
 * Request carrying a PushMessage to update, with a notify flag.
 */
package com.zaldefen.ulifeplus.data.push.request;

import com.zaldefen.ulifeplus.entity.PushMessage;

public class UpdatePushMsgRequest extends DbRequest {
    protected PushMessage pushMessage;
    /**
     * The constructor always sets this value, so the default of true is always replaced by the
     * caller's argument.
     */
    protected boolean notify = true;

    public UpdatePushMsgRequest(int id, PushMessage pushMessage, boolean notify) {
        super(Operation.updatePushMsg, id);
        this.pushMessage = pushMessage;
        this.notify = notify;
    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }

    public boolean isNotify() {
        return notify;
    }
}
