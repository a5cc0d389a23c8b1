/*
 * Declares the view callbacks for a set-menu screen: one receives the loaded menu list, the other
 * signals a load failure.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import java.util.List;

public class CloudSetMenuContract {

    interface MenuView {

        void showMenus(List<CloudSetMenuInfo> list);

        void showMenuError();

    }
}
