/*
 * Builds the agreement text for the package screen and turns API results into view calls, chosen
 * by the result's command. getPlan and freePlan hide the loading indicator before reporting.
 * freeOrderCreate and paymentFree call no hideLoading here.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;
import com.zaldefen.ulifeplus.data.cloud.request.FreeOrderCreateRequest;
import com.zaldefen.ulifeplus.data.cloud.request.FreePlanRequest;
import com.zaldefen.ulifeplus.data.cloud.request.PlanRequest;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.List;

public class CloudPackagePresenter extends BasePresenter<PackageContract.PackageView> {

    /**
     * Starts with the pay_means_agree string and appends one clickable span per entry, lowercasing
     * each entry in the caller's array as it goes. clickListeners needs at least as many entries
     * as agreementText, because both are read at the same index.
     */
    public SpannableStringBuilder buildAgreementText(String[] agreementText, View.OnClickListener[] clickListeners) {
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder();
        agreementBuilder.append(activity.getResources().getString(R.string.pay_means_agree));
        for (int i = 0; i < agreementText.length; i++) {
            agreementText[i] = agreementText[i].toLowerCase();
            agreementBuilder.append(AppUtils.makeClickableSpan(activity, agreementText[i], clickListeners[i]));
        }
        return agreementBuilder;
    }

    @Override
    public void onResponse(ApiResult apiResult) {
        ApiResult.Command command = apiResult.getCommand();
        // Stays -1 for any command not handled below.
        int rspCode = -1;
        if (command == ApiResult.Command.getPlan) {
            hideLoading();
            rspCode = apiResult.getResponseCode();
            // Code 0 passes the plan list to showPackages. Any other code calls showEmptyState,
            // which on the activity ends the screen.
            if (rspCode == 0) {
                List<PackageInfo> infoList = ((PlanRequest) apiResult).getPackageInfos();
                ((PackageContract.PackageView) view).showPackages(infoList);
            } else {
                view.showEmptyState();
            }
        } else if (command == ApiResult.Command.freePlan) {
            hideLoading();
            rspCode = apiResult.getResponseCode();
            // The free button is shown only for code 0 with a package present; every other outcome
            // hides it.
            if (rspCode == 0) {
                PackageInfo packageInfo = ((FreePlanRequest) apiResult).getPackageInfo();
                if (packageInfo != null) {
                    view.showPurchaseState(true, packageInfo);
                    return;
                }
            }
            view.showPurchaseState(false, null);
        } else if (command == ApiResult.Command.freeOrderCreate) {
            rspCode = apiResult.getResponseCode();
            // On success with an order number, the order is passed to removeCloudFile; failure
            // reports through showLoading(false).
            if (rspCode == 0) {
                FreeOrderCreateRequest freeOrderCreateRequest = (FreeOrderCreateRequest) apiResult;
                if (!TextUtils.isEmpty(freeOrderCreateRequest.getOrderNo()))
                    PlatformModule.getInstance().removeCloudFile(freeOrderCreateRequest.getOrderNo());
            } else {
                view.showLoading(false);
            }
        } else if (command == ApiResult.Command.paymentFree) {
            rspCode = apiResult.getResponseCode();
            // Code 0 calls showLoading(true), which on the activity opens the order screen and
            // closes this one.
            if (rspCode == 0) {
                view.showLoading(true);
            } else {
                view.showLoading(false);
            }
        }
    }

    @Override
    public void onDeviceResult(String did, DevResult devResult) {

    }

}
