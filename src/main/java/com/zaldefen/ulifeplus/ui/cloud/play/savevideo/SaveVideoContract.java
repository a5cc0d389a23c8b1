/*
 * Declares the view callbacks a save-video screen implements to show minute and second wheel lists
 * and the chosen duration label.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

import java.util.List;

public interface SaveVideoContract {

    interface View2 {
        void showMinute(String minute);

        void showSecondWheel(List<String> secondList, int secondValue);

        void showWheels(List<String> minuteList, List<String> secondList, int minuteValue, int secondValue);
    }
}
