package com.zaldefen.ulifeplus.ui.devadd.iotadd.addtiming;

/**
 * Callbacks AddTimingPresenter makes on the timer screen when a save or delete finishes.
 */
public class AddTimingContract {

    interface AddTimingView {

        void onSaveSuccess();

        void onDeleteSuccess();

        void onDeleteFail();



    }
}
