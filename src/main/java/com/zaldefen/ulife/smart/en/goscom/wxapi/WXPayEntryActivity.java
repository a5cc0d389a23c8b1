/*
 * Handles WeChat open SDK callbacks. Each pay response is turned into a "PAY_RESULT" broadcast for
 * this app's package, carrying the error code and transaction, and the activity then finishes.
 * onCreate and onNewIntent both pass the current intent to IWXAPI, which dispatches to onReq or
 * onResp.
 */
package com.zaldefen.ulife.smart.en.goscom.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldefen.ulifeplus.ui.cloud.pay.PayActivity;
import com.netvision.cam.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, PayActivity.wxAppId);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent just handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
        req.checkArgs(); // 校验发送请求数据

	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of other types are ignored, and the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			int errCode = resp.errCode;
			
			String transaction = resp.transaction;
			Intent intent = new Intent();
			intent.putExtra("errCode", errCode);
			intent.putExtra("transaction", transaction);
			intent.setAction("PAY_RESULT");
			// With the package set, only this app's receivers get the result.
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			
			finish();
		}
	}
}
