/*
 * Reads the sub-device report for one device into SubDevReportInfo entries, each holding a channel
 * number, a sub-device id and an online state.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.QuerySubDevReportResponse;
import com.obravia.platform.api.model.SubDevReportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class QuerySubDevReportResult.
 * <p>Description:查询子设备状态返回结果, 依据responseCode判断是否成功</p>
 *
 */
public class QuerySubDevReportResult extends ApiResult {

	public String deviceId;
	public List<SubDevReportInfo> subDevList;
	
	public QuerySubDevReportResult(int eventType, int result, String json) {
		super(Command.querySubDevReport, eventType, result, json);
	}

	@Override
	protected void parseResponse(String response) {
		QuerySubDevReportResponse rsp = gson.fromJson(response, QuerySubDevReportResponse.class);
		
		// The response code checked is the one given to the constructor, not the ResultCode in the
		// JSON.
		if(this.responseCode != 0 || rsp == null || rsp.Body == null) {
			return;
		}
		// deviceId is set even when the sub-device list turns out to be missing or empty.
		deviceId = rsp.Body.DeviceId;
		
		// In that case subDevList stays null rather than becoming an empty list.
		if(rsp.Body.SubDevList == null || rsp.Body.SubDevList.size() <= 0) {
			return;
		}
		subDevList = new ArrayList<SubDevReportInfo>();
		for(QuerySubDevReportResponse.SubDevInfo subDevInfo : rsp.Body.SubDevList) {
			SubDevReportInfo subDev = new SubDevReportInfo();
			subDev.chanNum = subDevInfo.ChanNum;
			subDev.subId = subDevInfo.SubId;
			subDev.online = subDevInfo.Online;
			
			subDevList.add(subDev);
		}
	}
}
