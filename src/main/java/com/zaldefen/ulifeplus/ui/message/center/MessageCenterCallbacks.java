/*
 * Declares the callback that receives a loaded list of MsgInfo messages.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import com.obravia.platform.api.model.MsgInfo;

import java.util.List;

public class MessageCenterCallbacks {

    public interface DataCallback {
        void onDataLoaded(List<MsgInfo> data);
    }
}
