/*
 * Converts the message-info reply into one MsgDateInfo per listed date, copying the date, its min
 * and max values, and its read and total counts.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.QueryMsgInfoResponse;
import com.obravia.platform.api.model.MsgDateInfo;

import java.util.ArrayList;
import java.util.List;

public class QueryMsgInfoResult extends ApiResult {
	/**
	 * Null unless the reply parsed with ResultCode 0, a body and a Dates list; an empty Dates list
	 * gives an empty list.
	 */
	private List<MsgDateInfo> msgDates;
	
	public QueryMsgInfoResult(int eventType, int result, String json) {
		super(Command.queryMsgInfo, eventType, result, json);
	}

	public List<MsgDateInfo> getMsgDates() {
		return msgDates;
	}

	@Override
	protected void parseResponse(String response) {
		QueryMsgInfoResponse rsp = gson.fromJson(response, QueryMsgInfoResponse.class);
        if(rsp != null && rsp.ResultCode == 0 
        		&& rsp.Body != null && rsp.Body.Dates != null) {
        	msgDates = new ArrayList<MsgDateInfo>();
        	List<QueryMsgInfoResponse.Data> dates = rsp.Body.Dates;
        	
        	// Entries keep the order they had in the reply.
        	for(int i=0; dates != null && i<dates.size(); i++) {
        		QueryMsgInfoResponse.Data date = dates.get(i);
        		MsgDateInfo msgDate = new MsgDateInfo();
        		
        		msgDate.date = date.date;
        		msgDate.max = date.max;
        		msgDate.min = date.min;
        		msgDate.readed = date.readed;
        		msgDate.total = date.total;
        		
        		msgDates.add(msgDate);
        	}
        }
    }
}
