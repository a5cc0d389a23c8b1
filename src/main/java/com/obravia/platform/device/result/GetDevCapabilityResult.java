/*
 * Result of the getDevCapability command, holding one of three capability models selected by
 * capType.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.device.model.CapabilityA;
import com.obravia.platform.device.model.CapabilityB;
import com.obravia.platform.device.model.CapabilityC;

/**
 * <p>封装获取设备能力后数据</p>
 * 
 */
public class GetDevCapabilityResult extends DevResult {
	protected int capType;
	protected CapabilityA capInfo101; //能力
	protected CapabilityB capInfo102;
	protected CapabilityC capInfo103;
	
	public GetDevCapabilityResult(int channel, int eventType,
			int responseCode, String json) {
		super(channel, DevCmd.getDevCapability, eventType, responseCode, json);
	}
	
	public int getCapabilityType(){
		return capType;

	}
	
	/**
	 * Returns the model that matches capType: 101 gives CapabilityA, 102 gives CapabilityB and 103
	 * gives CapabilityC. Any other value, including the default 0, gives null, and callers cast
	 * the result.
	 */
	public Object getDevCapability(){
		if(101 == capType){
			return capInfo101;
		}else if(102 == capType){
			return capInfo102;
		}else if(103==capType){
            return capInfo103;
        }
		return null;
	}
}
