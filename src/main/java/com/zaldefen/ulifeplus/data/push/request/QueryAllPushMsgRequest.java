/*
 * Request tagged queryForAllPushMsg that carries a list of PushMessage.
 */
package com.zaldefen.ulifeplus.data.push.request;

import com.zaldefen.ulifeplus.entity.PushMessage;

import java.util.List;

public class QueryAllPushMsgRequest extends DbRequest{
    private List<PushMessage> pushMessages;

    /**
     * The list is stored as given, so a null or shared list passes straight through.
     */
    public QueryAllPushMsgRequest(int id, List<PushMessage> pushMessages) {
        super(Operation.queryForAllPushMsg, id);
        this.pushMessages = pushMessages;
    }

    public List<PushMessage> getPushMessages() {
        return pushMessages;
    }
}
