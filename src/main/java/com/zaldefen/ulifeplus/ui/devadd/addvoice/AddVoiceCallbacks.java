/*
 * Declares a single-method listener interface that delivers a message string.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

public class AddVoiceCallbacks {
    interface MessageListener{
        void showMessage(String tips);
    }
}
