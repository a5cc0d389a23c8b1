/*
 * Declares the view callback through which the cloud detail presenter hands fetched set-menu
 * records to the screen.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import java.util.List;

public interface CloudDetailContract {
    interface CloudDetailView {
        void showCloudSetMenus(List<CloudSetMenuInfo> cloudSetMenuInfos);
    }

}
