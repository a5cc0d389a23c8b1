/*
 * Declares a callback with one method for a string result and one for completion.
 */
package com.zaldefen.ulifeplus.ui.vr;

public class VrCallbacks {

    interface Callback {

        void onResult(String topups);

        void onComplete();

    }

}
