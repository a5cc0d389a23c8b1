/*
 * Declares the callbacks through which the playback presenter returns the picked type, date,
 * channel and start and end times to the view.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import java.util.Date;

public class PlayBackCallbacks {
    interface PlayBackListener {

        void onTypeSelected(String type, int pos);

        void onDateSelected(Date date);

        void onChannelSelected(String channelName, int pos);

        void onStartTimeSelected(Date date);

        void onEndTimeSelected(Date date);
    }
}
