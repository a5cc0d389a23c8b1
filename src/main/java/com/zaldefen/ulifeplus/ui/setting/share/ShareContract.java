/*
 * Declares how the share presenter updates its screen: with a full shared-user list, and with a
 * call that resets the name input.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import java.util.List;

public class ShareContract {
    interface ShareView {
        /**
         * 显示共享用户列表
         *
         * @param userList 已分享的用户列表
         */
        void showUserList(List<String> userList);

        void onScanFailed();
    }
}
