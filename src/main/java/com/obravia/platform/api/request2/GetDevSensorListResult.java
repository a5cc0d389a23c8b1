/*
 * Reads a device's sensors from a sensor list reply into SensorInfo objects, together with the
 * device id the reply names.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.GetDevSensorListResponse;
import com.obravia.platform.api.model.SensorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class GetDevSensorListResult.
 * <p>Description: 获取传感器列表返回结果</p>
 *
 */
public class GetDevSensorListResult extends ApiResult {
	public String deviceId;
	public List<SensorInfo> sensorList;
	
	public GetDevSensorListResult(int eventType, int result, String json) {
		super(Command.getDevSensorList, eventType, result, json);
	}
	
	@Override
	protected void parseResponse(String response) {
		GetDevSensorListResponse rsp = gson.fromJson(response, GetDevSensorListResponse.class);
        // Requires a parsed reply with a body and ResultCode 0; otherwise deviceId and sensorList
        // stay null.
        if(rsp != null && rsp.Body != null && rsp.ResultCode == 0) {
        	deviceId = rsp.Body.DeviceId;
        	sensorList = new ArrayList<SensorInfo>();
        	
        	// A null SensorList still leaves an empty, non-null list, because the list is created
        	// before the loop condition is tested.
        	for(int i=0; rsp.Body.SensorList != null && i<rsp.Body.SensorList.size(); i++) {
        		SensorInfo sensorInfo = new SensorInfo();
        		com.obravia.platform.api.response.GetDevSensorListResponse.Sensor sensor 
        			= rsp.Body.SensorList.get(i);
        		
        		sensorInfo.sensorId = sensor.SensorId;
        		sensorInfo.sensorName = sensor.SensorName;
        		// EnableSensor is stored as the sensor state.
        		sensorInfo.sensorState = sensor.EnableSensor;
        		sensorInfo.sensorType = sensor.SensorType;
        		
        		sensorList.add(sensorInfo);
        	}
        }
    }
}
