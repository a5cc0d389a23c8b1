/*
 * Groups the sub-devices in the reply by parent device id into subDevMap, filled only for a parsed
 * reply that has a body and a ResultCode of 0.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.AppGetSubDeviceListResponse;
import com.obravia.platform.api.model.SubDevInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class AppGetSubDeviceListResult
 * <p>Description: App获取子设备列表返回结果</p>
 *
 */
public class AppGetSubDeviceListResult extends ApiResult {
	/**
	 * Maps each parent device id to its sub-devices in reply order; null unless the reply passed
	 * the check.
	 */
	public Map<String, List<SubDevInfo>> subDevMap;

	public AppGetSubDeviceListResult(int eventType, int result, String json) {
		super(Command.appGetSubDeviceList, eventType, result, json);
	}

	@Override
	protected void parseResponse(String response) {
		AppGetSubDeviceListResponse rsp = gson.fromJson(response, AppGetSubDeviceListResponse.class);

        if(rsp != null && rsp.Body != null && rsp.ResultCode == 0) {
        	subDevMap = new HashMap<String, List<SubDevInfo>>();
        	// A null SubDevList leaves an empty map rather than null.
        	List<AppGetSubDeviceListResponse.SubDeviceBody> subDevs = rsp.Body.SubDevList;
        	
        	for(int i=0; subDevs != null && i<subDevs.size(); i++) {
        		AppGetSubDeviceListResponse.SubDeviceBody subDev = subDevs.get(i);
        		
        		SubDevInfo subDevInfo = new SubDevInfo();
        		// Creates the list the first time a device id appears; for example, entries for A,
        		// A, B give A two items and B one.
        		List<SubDevInfo> subDevInfos = subDevMap.get(subDev.DeviceId);
        		if(subDevInfos == null) {
        			subDevInfos = new ArrayList<SubDevInfo>();
        			subDevMap.put(subDev.DeviceId, subDevInfos);
        		}
        		
        		subDevInfo.deviceId = subDev.DeviceId;
        		subDevInfo.subId = subDev.SubId;
        		// ChanName becomes the sub-device name and ChanNum the channel number.
        		subDevInfo.subDevName = subDev.ChanName;
        		subDevInfo.chnNum = subDev.ChanNum;
        		subDevInfo.onlineStatus = subDev.Status;
        		
        		subDevInfos.add(subDevInfo);
        	}
        }
    }
}
