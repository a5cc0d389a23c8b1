package com.zaldefen.ulifeplus.ui.devadd1.qr;

import android.graphics.Bitmap;

public class QrFrameContract {
	
	/**
	 * Frame listener: onFrame carries the size and bitmap, and onFrameEnd is a separate end
	 * signal.
	 */
	interface FrameCallback {
		
		void onFrame(int width, int height, Bitmap jpgBmp);
		
		void onFrameEnd();
	}
}
