/*
 * Turns the cloud storage service response into a decision for the order screen. It hides the
 * loading indicator, then either shows the package list or sends the view to showMenuError. It
 * reacts only to responses whose command is getCloudstoreService and ignores device results.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.request.CloudstoreServiceRequest;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.List;

public class PackageOrderPresenter extends BasePresenter<CloudSetMenuContract.MenuView>{


    @Override
    public void onResponse(ApiResult result) {
        // Responses with other commands are skipped entirely, so the loading indicator is left as
        // it is.
        if(result.getCommand()== ApiResult.Command.getCloudstoreService){
            hideLoading();
            if(result.getResponseCode()==0){
                // The cast relies on getCloudstoreService responses being CloudstoreServiceRequest
                // instances.
                List<CloudSetMenuInfo> cloudSetMenuList = ((CloudstoreServiceRequest) result).getCloudSetMenuInfos();
                if(cloudSetMenuList!=null&&cloudSetMenuList.size()!=0){
                    // only show the list when at least one package is in use or about to expire
                    boolean useing = false;
                    for (int i = 0; i < cloudSetMenuList.size(); i++) {
                        CloudSetMenuInfo cloudSetMenuInfo = cloudSetMenuList.get(i);
                        String status = cloudSetMenuInfo.getStatus();
                        if("1".equals(status) || "2".equals(status)){
                            useing = true;
                        }
                    }
                    if(useing){
                        view.showMenus(cloudSetMenuList);
                        return;
                    }
                }
            }
            // Reached for a non-zero response code, a null or empty list, or a list in which no
            // status is "1" or "2". For example, statuses ["0", "0"] end here.
            view.showMenuError();
        }
    }

    @Override
    public void onDeviceResult(String deviceId, DevResult result) {

    }
}
