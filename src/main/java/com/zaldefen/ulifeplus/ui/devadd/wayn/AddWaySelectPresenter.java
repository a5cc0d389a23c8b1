/*
 * Drives the selection screen's rows from the support flags in AddDeviceInfo. Once the user picks,
 * it stores the type code and opens the follow-up screen directly. The network and device
 * callbacks are left empty.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.devadd.addap.DescriptionActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addlan.AddLanActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addvoice.AddVoiceNoticeActivity;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;

public class AddWaySelectPresenter extends BasePresenter<AddWaySelect2Contract.View2> {

    /**
     * Each flag is read from getInfo when this runs; later changes are not shown unless it is
     * called again.
     */
    public void showSupportedWays() {
        view.setQrScanVisible(AddDeviceInfo.getInfo().isSupportQR);
        view.setWifiSmartVisible(AddDeviceInfo.getInfo().isSupportWIFI);
        view.setLanVisible(AddDeviceInfo.getInfo().isSupportLAN);
        view.setVoiceVisible(AddDeviceInfo.getInfo().isSupportVOICE);
        view.setApVisible(AddDeviceInfo.getInfo().isSupportAP);
    }

    // 1: wifi smart, 2: QR scan, 3: LAN, 6: voice, 7: AP
    public void selectAddType(int type) {
        // No release call precedes this write, so the rest of the current info, including the
        // support flags, is left as it is.
        AddDeviceInfo.getInfo().addType = type;
        Class clazz;
        switch (type) {
            // QR scan (2) shares ConfigWifiActivityCM with smart Wi-Fi (1). The stored addType is
            // what lets later screens tell the two apart.
            case 1:
            case 2:
                clazz = ConfigWifiActivityCM.class;
                break;
            case 3:
                clazz = AddLanActivityCM.class;
                break;
            case 6:
                clazz = AddVoiceNoticeActivity.class;
                break;
            case 7:
                clazz = DescriptionActivityCM.class;
                break;
            // An unknown type returns without opening anything, but its value has already been
            // written to addType above.
            default:
                return;
        }
        // The presenter opens the next screen itself rather than asking the view to do it.
        openActivity(clazz);
    }

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDeviceResult(String msg, DevResult result) {

    }

}
