/*
 * Declares the callbacks a device-information view offers so a presenter can push software
 * versions, device id and type, storage card status and space, name, gateway version, update
 * progress or failure, and network details.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import com.zaldefen.ulifeplus.entity.DevCap;

public class DevInfoContract {

    interface DevInfoView {
        void setSoftVersions(String xtVersion, String yyVersion);

        void setDevId(String uid, DevCap devCap);

        void setDevType(String devType);

        void updateTfCard(int sdStatus, String usedSpace, String freeSpace);

        void setDevName(String devName);

        void setGateVersion(String gateVersion);

        void showUpdateFailed(int responseCode);

        void showUpdateProgress(int progress);

        void setYySoftVisible(boolean visible);

        void setShanFrequency(int frequency);

        void setWifiName(String wifiName);
    }
}
