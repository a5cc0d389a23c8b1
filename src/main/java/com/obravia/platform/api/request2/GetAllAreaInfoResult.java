/*
 * Converts the area reply into a flat list of AreaInfo, each holding its id, name and parent area
 * id; nesting is expressed only through the parent ids.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.GetAllAreaInfoResponse;
import com.obravia.platform.api.model.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class GetAllAreaInfoResult.
 * <p>Description:获取区域信息返回结果 </p>
 *
 */
public class GetAllAreaInfoResult extends ApiResult {
	/**
	 * Null unless the reply parsed with ResultCode 0, a body and an area list; an empty area list
	 * gives an empty list.
	 */
	protected List<AreaInfo> areaList;
	
	public GetAllAreaInfoResult(int eventType, int result, String json) {
		super(Command.getAllAreaInfo, eventType, result, json);
	}
	
	@Override
	protected void parseResponse(String response) {
		GetAllAreaInfoResponse rsp = gson.fromJson(response, GetAllAreaInfoResponse.class);
        if(rsp != null && rsp.ResultCode == 0
        		&& rsp.Body != null && rsp.Body.AreaList != null) {
        	areaList = new ArrayList<AreaInfo>();
        	List<GetAllAreaInfoResponse.Area> areas = rsp.Body.AreaList;
        	// Entries keep the order they had in the reply.
        	for(int i=0; areas != null && i<areas.size(); i++) {
        		AreaInfo areaInfo = new AreaInfo();
        		GetAllAreaInfoResponse.Area area = areas.get(i);
        		areaInfo.areaId = area.AreaId;
        		areaInfo.areaName = area.AreaName;
        		areaInfo.parentAreaId = area.ParentAreaId;
        		
        		areaList.add(areaInfo);
        	}
        }
    }
}
