/*
 * Runs share, unshare and list requests for the share screen and keeps the shared users in
 * userIds. Each request first calls onScanSuccess, and share and unshare store their target name
 * in currentUserId. onResponse hides loading, updates userIds by command when the code is 0, and
 * pushes the whole list to the view; otherwise it shows an error message. Because currentUserId is
 * a single field, a reply is applied to whichever name was requested last.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.ShareUserListRequest;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

public class ShareActivityNewPresenter extends BasePresenter<ShareContract.ShareView> {
    /**
     * Target of the latest share or unshare, read when that reply arrives.
     */
    private String currentUserId;
    /**
     * The list handed to the view; the same list object is passed every time.
     */
    protected List<String> userIds = new ArrayList<>();


    public void loadShareUserList() {
        // Paired with the hideLoading call in onResponse for this request.
        onScanSuccess();
        dataManager.getShareUserList(deviceId);
    }

    @Override
    public void onDevResult(String deviceId, DevResult devResult) {

    }

    @Override
    public void onResponse(ApiResult result) {
        int responseCode = result.getResponseCode();

        if (ApiResult.Command.shareSmartDevice == result.getCommand()) {
            hideLoading();
            if (responseCode == 0) {
                showToast(activity.getString(R.string.share_success));
                // 更新白名单(客户端已共享的列表)
                if (!userIds.contains(currentUserId)) {
                    userIds.add(currentUserId);
                }
                view.showUserList(userIds);
                view.onScanFailed();
            } else {
                // 错误提示
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        } else if (ApiResult.Command.getShareUserList == result.getCommand()) {
            hideLoading();
            if (responseCode == 0) {
                ShareUserListRequest shareObj = (ShareUserListRequest) result;
                // Appends rather than replaces, so a second successful load adds the returned
                // names again.
                userIds.addAll(shareObj.userList);
                view.showUserList(userIds);
            } else {
                // 错误提示
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        } else if (ApiResult.Command.unbindSharedSmartDevice == result.getCommand()) {
            hideLoading();
            if (responseCode == 0) {
                // 更新白名单(客户端已共享的列表)
                userIds.remove(currentUserId);
                view.showUserList(userIds);
            } else {
                // 错误提示
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        }
    }

    // 共享设备
    public void shareDevice(String userName) {
        onScanSuccess();
        currentUserId = userName;
        // Sends the typed name and this presenter's deviceId, with an empty string and 1 as the
        // remaining arguments.
        dataManager.shareSmartDevice(userName, deviceId, "", 1);
    }

    // 取消共享
    public void unshareDevice(String id) {
        onScanSuccess();
        currentUserId = id;
        dataManager.unbindSharedSmartDevice(id, deviceId);
    }
}
