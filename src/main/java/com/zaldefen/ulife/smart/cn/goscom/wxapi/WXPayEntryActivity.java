/*
 * Receives WeChat open SDK callbacks and relays each pay response as a "PAY_RESULT" broadcast,
 * limited to this app's package, carrying the error code and transaction, then finishes. Both
 * onCreate and onNewIntent pass the current intent to IWXAPI, which calls back onReq or onResp.
 */
package com.zaldefen.ulife.smart.cn.goscom.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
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
		
    	// The API object is built from PayActivity's static app id before the launch intent is
    	// handled.
    	api = WXAPIFactory.createWXAPI(this, PayActivity.wxAppId);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent after the activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
        req.checkArgs(); // 校验发送请求数据

	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are relayed and close the activity; other responses leave it open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.show();
			int errCode = resp.errCode;
			
			String transaction = resp.transaction;
			Intent intent = new Intent();
			intent.putExtra("errCode", errCode);
			intent.putExtra("transaction", transaction);
			intent.setAction("PAY_RESULT");
			// setPackage delivers the broadcast only to receivers inside this app.
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			
			finish();
		}
	}
}
