/*
 * Converts a device status notification into DeviceGroup objects, one per device, reusing generic
 * group fields to carry status data. Sub-devices become items and pin port states become
 * PinPortInfo entries under each group. The ResultCode is not checked, so any parsed reply with a
 * body yields a list, empty if no statuses are listed.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.NotifyDeviceStatusResponse;
import com.obravia.platform.api.model.DeviceGroup;
import com.obravia.platform.api.model.PinPortInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class NotifyDeviceStatusResult.
 * <p>Description:设备状态通知返回结果</p>
 *
 */
public class NotifyDeviceStatusResult extends ApiResult {
	
	protected List<DeviceGroup> deviceStatusList;
	
	public NotifyDeviceStatusResult(int eventType, int result, String json) {
        super(Command.NotifyDeviceStatus, eventType, result, json);
    }
	
	public List<DeviceGroup> getDeviceStatusList() {
		return deviceStatusList;
	}

	@Override
	protected void parseResponse(String response) {
		NotifyDeviceStatusResponse rsp = gson.fromJson(response, NotifyDeviceStatusResponse.class);
        if(rsp != null && rsp.Body != null) {
        	deviceStatusList = new ArrayList<DeviceGroup>();
        	List<NotifyDeviceStatusResponse.StatusBody> statusList = rsp.Body.DeviceStatus;
        	for(int i=0; statusList != null && i<statusList.size(); i++) {
        		NotifyDeviceStatusResponse.StatusBody bk = statusList.get(i);
        		
        		DeviceGroup deviceGroup = new DeviceGroup();
        		// The device id goes into groupName and the device status into count.
        		deviceGroup.groupName = bk.DeviceId;
        		deviceGroup.count = bk.Status;

        		// items stays null, not empty, when the device reports no sub-devices.
        		if(bk.SubDevList != null && bk.SubDevList.size()>0){
        			deviceGroup.items = new ArrayList<DeviceGroup.Item>();
        			for(NotifyDeviceStatusResponse.SuvDev subDev : bk.SubDevList){
        				DeviceGroup.Item item = new DeviceGroup.Item();
        				// The channel number goes into minValue, the online state into maxValue
        				// and the sub-device id into label.
        				item.minValue = subDev.ChanNum;
        				item.maxValue = subDev.Online;
        				item.label = subDev.SubId;
        				deviceGroup.items.add(item);
        			}
	        		
        		}
				// subDevices likewise stays null without pin states; each entry repeats the parent
				// device id.
				if(bk.PinStatusList != null && bk.PinStatusList.size() > 0){
					deviceGroup.subDevices = new ArrayList<PinPortInfo>();
					for(NotifyDeviceStatusResponse.Status pin : bk.PinStatusList){
						PinPortInfo info=new PinPortInfo();
						info.deviceId=bk.DeviceId;
						info.pinPort=pin.PinPort;
						info.pinPortStatus=pin.PinPortStatus;
						deviceGroup.subDevices.add(info);
					}

				}

				deviceStatusList.add(deviceGroup);
        	}
        }
    }
}
