/*
 * Declares a package-private callback interface whose single method reports a dismissal.
 */
package com.zaldefen.ulifeplus.ui.notification;

public class NotificationCallbacks {

    interface Callback {
        void onDismiss();
    }
}
