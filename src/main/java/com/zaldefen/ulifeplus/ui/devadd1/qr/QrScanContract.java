/*
 * Callbacks the QR scan presenter drives as LAN discovery and binding progress.
 */
package com.zaldefen.ulifeplus.ui.devadd1.qr;

public class QrScanContract {

	interface ScanView {
		
		void onDeviceFound();

		void openMainActivity2();
		/**超时了*/
		void onTimeout();
		
		void updateScanState(boolean success);

		void onConnecting();

	}

}
