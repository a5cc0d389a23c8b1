/*
 * Steps the smart Wi-Fi presenter drives on its screen as pairing proceeds.
 */
package com.zaldefen.ulifeplus.ui.devadd1.wifismart;

public class WifiSmartContract {

	interface WifiStepView {
		
		void showBindResult(boolean success);
		
		void showScanning();

		void showRetry();
		
		void showStep2Active();
	}
	
}
