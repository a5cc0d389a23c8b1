/*
 * Runs pairing by sound. initVoice builds a tone player and a recognizer over one shared frequency
 * set. startScan plays the network name and password as tones, listens for a reply and arms a
 * two-minute timeout. A decoded reply whose serial matches the expected device id stops the scan
 * and binds the device through the data manager; onResponse then reports the bind result. The
 * scanning flag makes repeated calls to startScan or stopScan harmless, and stopScan also cancels
 * the timeout.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.LanScanManager;

import ulife.zaldefen.com.loglib.AppLogger;
import voice.SSIDWiFiInfo;
import voice.WiFiInfo;
import voice.decoder.DataDecoder;
import voice.decoder.VoiceRecognizer;
import voice.decoder.VoiceRecognizerListener;
import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class AddVoiceScanPresenter extends BasePresenter<AddVoiceContract.ScanView> implements LanScanManager.ScanCallback, Runnable, VoiceRecognizerListener {
    /**
     * This message code makes the handler ask the device connection for its status;
     * releaseConnection removes any pending one.
     */
    final int timeoutWhat = 101;
    /**
     * The timeout is 120 × 1000 = 120000 ms, two minutes, before run() ends a scan as failed.
     */
    final int timeoutMillis = 120*1000;
    /**
     * No Looper is passed, so the Handler binds to the looper of the thread that builds the
     * presenter; everything posted to it runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case timeoutWhat:
                    device.getConnection().checkDoorCamStatus(0);
                    break;

                default:
                    break;
            }

        }
    };
    Device device;
    boolean scanning;
    ToneGenerator toneGenerator;
    VoicePlayer voicePlayer;
    VoiceRecognizer voiceRecognizer;

    public void initVoice() {


        AppLogger.log("scan", AddDeviceInfo.getInfo().toString());

        // Volume 100 is the top of ToneGenerator's 0–100 range on the system stream.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
        raiseVolume();

        // 19 frequencies, 150 Hz apart, starting at the device's base frequency
        int[] freqs = new int[19];

        int voiceHZ = AddDeviceInfo.getInfo().voiceHZ;

        // For example, a base of 4000 gives 4000, 4150, … up to 4000 + 150 × 18 = 6700 Hz. The
        // player and recognizer get the same array, so what is sent can be decoded.
        for (int i = 0; i < freqs.length; i++) {
            freqs[i] = voiceHZ + 150 * i;
        }

        voicePlayer = new VoicePlayer();
        voicePlayer.setFreqs(freqs);

        // The recognizer samples at 44100 Hz, which is above twice the highest frequency in the
        // set.
        voiceRecognizer = new VoiceRecognizer(44100);
        voiceRecognizer.setFreqs(freqs);
        voiceRecognizer.setListener(this);
    }

    @Override
    public void onResponse(ApiResult apiResult) {
        ApiResult.Command command = apiResult.getCommand();
        int responseCode = apiResult.getResponseCode();
        // Only bind responses change the view; a code of 0 counts as success, and any other code
        // is shown through ErrorMessages.
        if (command == ApiResult.Command.bindSmartDevice) {
            if (responseCode == 0) {
                showToast(activity.getString(R.string.bind_dev_success));
                view.onBindResult(true);
            } else {
                showToast(ErrorMessages.getErrorMessage(responseCode));
                view.onBindResult(false);
            }
        } else if (command == ApiResult.Command.getDeviceList) {
        }
    }

    @Override
    public void onDevResult(String devId, DevResult devResult) {

        // Results for any device other than the one being added are ignored.
        if (!TextUtils.equals(devId, AddDeviceInfo.getInfo().devUid)) {
            return;
        }
        DevResult.DevCmd devCmd = DevResult.DevCmd.checkDoorCamStatus;
        DevResult.DevCmd cmd = devResult.getDevCmd();
    }

    @Override
    public void onDeviceFound(boolean isFound, String sn, String ipAddress, int port) {
        // A mismatch (isFound false) does nothing, so listening goes on. On a match the recognizer
        // and timeout are stopped first, so a timeout cannot report failure while binding is in
        // progress.
        if (isFound) {
            stopScan();
            view.onConnecting();
            String nickName = AddDeviceInfo.getInfo().devName;
            int type = AddDeviceInfo.getInfo().devType;
            dataManager.bindSmartDevice(ipAddress, true, nickName, type);
        }
    }

    public void raiseVolume() {
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The music stream is set to 80% of its maximum, with the fraction cut off: a maximum of
        // 15 gives 12, and a maximum of 7 gives 5.6, stored as 5.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.8), 0);
    }

    @Override
    public void onScanTimeout() {
        stopScan();
        view.onScanFailed();

    }

    public void releaseConnection() {
        // The connection listener is removed only when a device has been set.
        if (device != null) {
            handler.removeMessages(timeoutWhat);
            device.getConnection().removeConnListener(this);
        }
    }

    @Override
    public void run() {
        // This runs when the Runnable posted by startScan fires, meaning no matching reply came
        // within timeoutMillis.
        onScanTimeout();
    }

    @Override
    public void onRecognizeStart(final float userVolume) {
        AppLogger.log("scan", "onRecognizeStart::" + userVolume);
    }

    @Override
    public void onRecognizeEnd(final float userVolume, final int status, final String data) {
        // Posting moves decoding and the view calls off the recognizer's calling thread and onto
        // the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppLogger.log("scan", "onRecognizeEnd::" + userVolume + "," + status + "," + data);

                // A non-zero status is only logged, and the scan keeps waiting.
                if (status == 0) {
                    String msg = null;
                    byte[] dataBytes = data.getBytes();
                    int type = DataDecoder.decodeInfoType(dataBytes);
                    // Type 1 (network name) and type 0 (address) replies are decoded only for the
                    // log; type 3 carries the serial compared with devUid.
                    if (type == 1) {
                        SSIDWiFiInfo wiFiInfo = DataDecoder.decodeSSIDWiFi(status, dataBytes);
                        msg = "ssid:" + wiFiInfo.ssid;
                    } else if (type == 0) {
                        WiFiInfo wiFiInfo = DataDecoder.decodeWiFi(status, dataBytes);
                        msg = "mac:" + wiFiInfo.mac;
                    } else if (type == 3) {
                        String sn = DataDecoder.decodeString(status, dataBytes);
                        boolean equals = TextUtils.equals(sn, AddDeviceInfo.getInfo().devUid);
                        // devUid is passed in the ipAddress position, so it is what reaches
                        // bindSmartDevice when the serial matches.
                        onDeviceFound(equals, sn, AddDeviceInfo.getInfo().devUid, 0);
                        msg = sn;
                    } else {
                        msg = "unknow data";
                    }

                    AppLogger.log("scan", "onRecognizeEnd Status_Success::" + msg);
                }
            }
        });
    }

    public void startScan() {
        if (!scanning) {
            scanning = true;
            // The timeout is armed before audio starts, and stopScan removes the same Runnable.
            handler.postDelayed(this, timeoutMillis);
            view.onScanStarted();
            String ssid = AddDeviceInfo.getInfo().ssid;
            String wifiPsw = AddDeviceInfo.getInfo().wifiPsw;
            AppLogger.log("scan", "startScan::ssid=" + ssid);
            voiceRecognizer.start();
            // The recognizer is started just before playback so it is already listening when the
            // tones carrying the network name and password are sent.
            voicePlayer.play(DataEncoder.encodeSSIDWiFi(ssid, wifiPsw), 2, 1000);
        }
    }

    public void stopScan() {
        if (scanning) {
            AppLogger.log("scan", "stopScan");
            // Only the recognizer is stopped here; the timeout is removed and the flag cleared so
            // a later startScan can run.
            voiceRecognizer.stop();
            handler.removeCallbacks(this);
            scanning = false;
        }
    }

}
