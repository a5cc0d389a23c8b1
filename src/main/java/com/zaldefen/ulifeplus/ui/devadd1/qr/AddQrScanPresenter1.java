/*
 * Drives the LAN-discovery step of adding a device by QR. startScan asks LanScanManager to look
 * for the uid held in AddDeviceInfo, and callbacks from that scan and from the request layer move
 * the flow on. When the device is found, the scan is stopped. Unless addType is 5, the presenter
 * then either force-unbinds first (the device reports bindState 1 and hard unbind is supported) or
 * binds directly, and a successful force-unbind response triggers the bind. The bind response
 * leads to success, one of two blocking dialogs, or a toast with a failed state.
 */
package com.zaldefen.ulifeplus.ui.devadd1.qr;

import android.app.Dialog;
import android.goscam.net.LanScan;
import android.view.View;
import android.widget.TextView;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.LanScanManager;

import ulife.zaldefen.com.loglib.AppLogger;

public class AddQrScanPresenter1 extends BasePresenter<QrScanContract.ScanView> implements LanScanManager.ScanCallback,Runnable{
	
	/**
	 * True between a started scan and onScanFailed, so a second startScan does not start another
	 * scan.
	 */
	boolean scanning;
	/**
	 * Last bindState reported by onDeviceFound; it is read again when the bind response comes
	 * back.
	 */
	int bindState;

	@Override
	public void run() {
		device.connect(0);
	}
	
	public void startScan() {
		if(!scanning){
			AppLogger.log("ADD_DEV", "start_scan_lan");
			view.onConnecting();
			String uid = AddDeviceInfo.getInfo().devUid;
			LanScanManager.getInstance().startScan(uid, this);
			scanning = true;
		}
	}
	
	@Override
	public void onDevResult(String uid, DevResult result) {
		
	}

	@Override
	public void onResponse(ApiResult apiResult) {
		ApiResult.Command command = apiResult.getCommand();
		int errorCode = apiResult.getResponseCode();
		if (ApiResult.Command.bindSmartDevice == command) {
			hideLoading();
			if(errorCode == 0){
				view.updateScanState(true);
			} else if(errorCode == -10091) {
				Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				View root = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
				((TextView)root.findViewById(R.id.tv_msg)).setText(R.string.dev_already_bind_yourself);
				dialog.setContentView(root);
				root.findViewById(R.id.btn_confirm)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								openActivityAndFinish(MainActivityCM.class);
							}
						});
				dialog.show();
			} else if(errorCode == -10101 && bindState == 0 && AddDeviceInfo.getInfo().isSupportHardUnbind) {
				Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				View root = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
				dialog.setContentView(root);
				root.findViewById(R.id.btn_confirm)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//跳转到WiFi配网界面
								dialog.dismiss();
								openActivityAndFinish(ConfigWifiActivityCM.class);
							}
						});
				dialog.show();
			}else{
				showToast(ErrorMessages.getErrorMessage(errorCode));
				view.updateScanState(false);
			}
		} else if (ApiResult.Command.forceUnbindDevice == command) {
			// A force-unbind result of 0 or -10093 lets the bind go ahead; any other code shows
			// the error and ends the screen.
			if (errorCode != 0
					&& errorCode != -10093) {
				hideLoading();
				showToast(ErrorMessages.getErrorMessage(errorCode));
				activity.finish();
				return;
			}
			String devName = AddDeviceInfo.getInfo().devName;
			int devtype = AddDeviceInfo.getInfo().devType;
			String uid = AddDeviceInfo.getInfo().devUid;
			
			dataManager.bindSmartDevice(uid, true, devName, devtype);
		}
	}
	
	@Override
	public void onDeviceFound(boolean found, final String devUid,
			String devIp, int bindState) {
		// A false found is ignored. A true one first stops the LAN scan, which does nothing if
		// scanning is already false.
		if (found) {
			//设备已经找到
			onScanFailed();
			if(5 == AddDeviceInfo.getInfo().addType){
				view.openMainActivity2();
			}else{
				
				view.onDeviceFound();
				
				this.bindState = bindState;
				
				if(this.bindState == 1 && AddDeviceInfo.getInfo().isSupportHardUnbind){
					dataManager.forceUnbindDevice(AddDeviceInfo.getInfo().devUid);
				}else{
					String devName = AddDeviceInfo.getInfo().devName;
					int devtype = AddDeviceInfo.getInfo().devType;
					String uid = AddDeviceInfo.getInfo().devUid;
					
					dataManager.bindSmartDevice(uid, true, devName, devtype);
				}

				
			}
		}
	}
	
	@Override
	public void onScanTimeout() {
		// The scan is stopped before the view is told, so a later startScan can start a fresh one.
		onScanFailed();
		view.onTimeout();
	}
	
	public void onScanFailed() {
		if(scanning){
			AppLogger.log("ADD_DEV", "stop_scan_lan");
			LanScanManager.getInstance().stopScan();
			scanning = false;
		}
	}
	
	/**释放局域网扫描*/
	public void releaseScanner(){
		LanScan.getInstance().release();
	}
}
