/*
 * Declares the step callbacks a LAN tips view offers: ready, skipped, done and next step.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

public class AddLanTipsContract {
    interface View2 {
        void onStepReady();

        void onStepSkipped();

        void onStepDone();

        void onNextStep();


    }

}
