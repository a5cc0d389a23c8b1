/*
 * Declares the view operations a presenter drives: image frames, progress display, errors, file
 * paths and messages.
 */
package com.zaldefen.ulifeplus.ui.vr;

public class VrContract {

    interface VrView {
        void showImage(byte[] data);

        void showProgress();

        void hideProgress();

        void showError(String error);

        void showFile(String path);

        void showMessage(String message);

    }


}
