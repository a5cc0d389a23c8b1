/*
 * Converts a raw device-capability result into a DevCap entity for one device ID. The numeric type
 * code decides which capability model the result holds, and that model goes to the matching DevCap
 * parse overload.
 */
package com.zaldefen.ulifeplus.util;

import com.obravia.platform.device.model.CapabilityA;
import com.obravia.platform.device.model.CapabilityB;
import com.obravia.platform.device.model.CapabilityC;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.zaldefen.ulifeplus.entity.DevCap;

/**
 * 设备能力转换
 */

public class DevCapConverter {

    /**
     * 设备能力信息, 原始到实体转换
     * @param did 设备ID
     * @param devCapability 设备能力结果
     * @return DevCap 设备能力实体
     */
    public static DevCap toDevCap(String did, GetDevCapabilityResult devCapability) {

        // 能力集A
        if (devCapability.getCapabilityType() == 101) {
            // Type code 101 is paired with CapabilityA, so the returned object must be of that
            // class for the cast to succeed.
            CapabilityA capabilityA = (CapabilityA) devCapability.getDevCapability();
            return new DevCap().parseDevCap(did, capabilityA);
        }

        // 能力集B
        if (devCapability.getCapabilityType() == 102) {
            CapabilityB capabilityB =(CapabilityB) devCapability.getDevCapability();
            return new DevCap().parseDevCap(did, capabilityB);
        }

        // 能力C
        if (devCapability.getCapabilityType() == 103) {
            CapabilityC capabilityC =(CapabilityC) devCapability.getDevCapability();
            return new DevCap().parseDevCap(did, capabilityC);
        }

        // Any type code other than the three handled above yields null, so callers must check the
        // result.
        return null;
    }

}
