/*
 * Holds a package-private callback that receives a single text value.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.item;

public class TextCallbacks {
    interface TextCallback {
        void onText(String text);
    }
}
