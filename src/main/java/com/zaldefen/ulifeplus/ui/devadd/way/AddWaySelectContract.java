/*
 * Declares the single callback through which the presenter hands the chosen add type back to the
 * screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

public class AddWaySelectContract {

    interface View2 {
        void onAddTypeSelected(int type);
    }
}
