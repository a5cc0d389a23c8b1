package com.icare.echo;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Stand-in for the echo-cancellation library's headset watcher (com.icare.echo, not served):
 * follows wired and Bluetooth headsets and moves a running call off or onto the loudspeaker.
 */
public class HeadsetReceiver extends BroadcastReceiver {

    static volatile boolean headsetConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            headsetConnected = intent.getIntExtra("state", 0) == 1;
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            headsetConnected = false;
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            headsetConnected = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                    == BluetoothProfile.STATE_CONNECTED;
        } else {
            return;
        }
        EchoController.onHeadsetChanged();
    }
}
