package com.zaldefen.ulifeplus.ui.devadd1.qr;

import android.graphics.Bitmap;

public class QrFrameContract {
	
	/**
	 * View side of the QR add flow: showQrCode carries the size and bitmap of the code, and
	 * showTipDialog shows the set-up tip.
	 */
	interface FrameCallback {
		
		void showQrCode(int codeWidth, int codeHeight, Bitmap result);
		
		void showTipDialog();
	}
}
