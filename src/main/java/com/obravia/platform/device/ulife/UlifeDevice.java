/*
 * Drives one device by turning each DeviceConnection operation into a request object wrapped in a
 * BypassParamCommand, then running it on ThreadPools' main pool, so every command method returns
 * before the device answers. Replies travel the other way. A BroadcastReceiver listens for an
 * action built from devId and the app package name, reads the event type, return code and data
 * extras, and hands them to onRecvCallBack. onRecvCallBack parses them with DevResultParser and
 * posts any non-null DevResult. The receiver is the only field this class declares: onClosed
 * registers one when it is null, and close unregisters it and clears the field.
 */
package com.obravia.platform.device.ulife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.obravia.platform.api.PlatformConfig;
import com.obravia.platform.device.DeviceConnection;
import com.obravia.platform.device.command.DevCommand;
import com.obravia.platform.device.conn.ConnType;
import com.obravia.platform.device.thread.ThreadPools;
import com.obravia.platform.device.model.DevParams;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DevResult.DevCmd;
import com.obravia.platform.device.ulife.parser.DevResultParser;
import com.obravia.platform.device.ulife.request.AddNewIotSensorRequest;
import com.obravia.platform.device.ulife.request.CancelUpdateRequest;
import com.obravia.platform.device.ulife.request.DeleteFileFormDevRequest;
import com.obravia.platform.device.ulife.request.DeleteIotSensorRequest;
import com.obravia.platform.device.ulife.request.GetAllAlarmListRequest;
import com.obravia.platform.device.ulife.request.GetAllRecordListRequest;
import com.obravia.platform.device.ulife.request.GetFileForDayRequest;
import com.obravia.platform.device.ulife.request.GetIotSensorStateRequest;
import com.obravia.platform.device.ulife.request.GetRefreshAlarmRecordListRequest;
import com.obravia.platform.device.ulife.request.GetRefreshRecordListRequest;
import com.obravia.platform.device.ulife.request.IotDelTimeingRequest;
import com.obravia.platform.device.ulife.request.IotGetCountdownRequest;
import com.obravia.platform.device.ulife.request.IotGetStateRequest;
import com.obravia.platform.device.ulife.request.IotGetTimeingRequest;
import com.obravia.platform.device.ulife.request.IotSetSwitchRequest;
import com.obravia.platform.device.ulife.request.IotSetTimeingRequest;
import com.obravia.platform.device.ulife.request.ModifyStreamPswRequest;
import com.obravia.platform.device.ulife.request.PairIotStrobeSirenRequest;
import com.obravia.platform.device.ulife.request.PtzRequest;
import com.obravia.platform.device.ulife.request.ResetDevTimeRequest;
import com.obravia.platform.device.ulife.request.SetAudioDetectRequest;
import com.obravia.platform.device.ulife.request.SetDevLedSwitchRequest;
import com.obravia.platform.device.ulife.request.SetDevMicSwitchRequest;
import com.obravia.platform.device.ulife.request.SetDevNightSwitchRequest;
import com.obravia.platform.device.ulife.request.SetDevNtscPalRequest;
import com.obravia.platform.device.ulife.request.SetDevRecordRequest;
import com.obravia.platform.device.ulife.request.SetDevRingRequest;
import com.obravia.platform.device.ulife.request.SetDevSwitchRequest;
import com.obravia.platform.device.ulife.request.SetDevTempRequest;
import com.obravia.platform.device.ulife.request.SetDevWifiInfoRequest;
import com.obravia.platform.device.ulife.request.SetIotSensorStateRequest;
import com.obravia.platform.device.ulife.request.SetIotStrobeSirenStateRequest;
import com.obravia.platform.device.ulife.request.SetLightTimeInfoRequest;
import com.obravia.platform.device.ulife.request.SetMotionDetectRequest;
import com.obravia.platform.device.ulife.request.SetPirDetectRequest;
import com.obravia.platform.device.ulife.request.SetStreamPswRequest;
import com.obravia.platform.device.ulife.request.SetUpdateRequest;
import com.obravia.platform.device.ulife.request.SetVideoModeRequest;
import com.obravia.platform.device.ulife.request.UlifeDevRequest;
import com.obravia.platform.device.ulife.task.BypassParamCommand;
import com.obravia.platform.device.log.IpStorage;

import java.util.List;

public class UlifeDevice extends DeviceConnection {

    /**
     * Passes all five arguments to DeviceConnection, stores the first as devId, then calls
     * onClosed. That call runs the parent's onClosed and registers the response receiver, so a new
     * instance is already listening for replies.
     */
    public UlifeDevice(String str, String str2, String str3, ConnType connType, boolean z) {
        super(str, str2, str3, connType, z);
        // devId must be assigned before onClosed, because onClosed builds the broadcast action
        // from it; in the other order the action would be built from whatever devId held before
        // this line.
        devId = str;
        onClosed();
    }



    /**
     * getDevBatteryLevel, getNetlinkSignal, getDevRecordDuration, stopDevRingAlt and stopDevRingLegacy all report under
     * DevCmd.stopDevRing and differ only in their codes. A listener that looks only at the DevCmd
     * cannot tell these variants apart.
     */
    @Override
    public boolean getDevBatteryLevel(int i) {
        // The request carries code 2048 and the command 2049. In most methods here that take a
        // request code, the command's code is one above it, as in 2050/2051 and 790/791 below.
        UlifeDevRequest request = new UlifeDevRequest(devId,
                2048);

        sendCommand(new BypassParamCommand(DevCmd.stopDevRing, request,
                2049));

        // true only means the command was queued on the pool. Whether the device answered, and
        // how, is known only later, when a broadcast reaches ResponseReceiver and onRecvCallBack
        // posts a result.
        return true;
    }

    @Override
    public boolean getNetlinkSignal(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                2050);

        sendCommand(new BypassParamCommand(DevCmd.stopDevRing, request,
                2051));

        return true;
    }

    @Override
    public boolean getDevRecordDuration(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                790);

        sendCommand(new BypassParamCommand(DevCmd.stopDevRing, request,
                791));
        return true;
    }

    @Override
    public boolean checkDoorCamStatus(int i) {
        // This request also carries i, placed between devId and the code 4100, unlike the battery
        // and signal queries above that pass only devId and a code.
        UlifeDevRequest request = new UlifeDevRequest(devId, i,
                4100);

        sendCommand(new BypassParamCommand(DevCmd.checkDoorCamStatus, request,
                4101));
        return true;
    }

    @Override
    public boolean setDevSwitchDefault(int i) {
        // Delegates to getRefreshOldestTime with a null string, so the command is queued under
        // DevCmd.getRefreshOldestTime with codes 1928 and 1929, and the returned value is that
        // method's true.
        return getRefreshOldestTime(i, null);
    }

    @Override
    public boolean setPrepareNewIotSensor(int i) {
        // 2320/2321 here and 2322/2323 in setCheckNewIotSensor follow the request-code and
        // command-code pairing. addNewIotSensor, deleteIotSensor and the sensor-state methods
        // instead use typed requests with only a command code.
        UlifeDevRequest request = new UlifeDevRequest(devId,
                2320);

        sendCommand(new BypassParamCommand(DevCmd.setPrepareNewIotSensor, request,
                2321));
        return true;
    }

    @Override
    public boolean setCheckNewIotSensor(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                2322);

        sendCommand(new BypassParamCommand(DevCmd.setCheckNewIotSensor, request,
                2323));
        return true;
    }

    @Override
    public boolean stopIotStrobeSiren(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                2314);

        sendCommand(new BypassParamCommand(DevCmd.stopIotStrobeSiren, request,
                2315));
        return true;
    }

    @Override
    public boolean setDevTemperature(int i, int i2, int i3, double d, double d2) {
        // SetDevTempRequest gets no code of its own; only the command gets one, 1000. The two
        // doubles reach the request unchanged.
        SetDevTempRequest request = new SetDevTempRequest(devId, i2, i3, d, d2);
        sendCommand(new BypassParamCommand(DevCmd.setDevTemperature, request,
                1000));
        return true;
    }

    @Override
    public boolean setMotionDetect(int i, int i2, int i3, int i4, int i5, boolean[] zArr) {
        // The boolean array is folded into one int by IpStorage.toBitMask before the request is
        // built, so the request receives that int and not the array; setLightTimeInfo does the
        // same with its array.
        int a = IpStorage.toBitMask(zArr);
        SetMotionDetectRequest request = new SetMotionDetectRequest(devId, i2, i3, i4, i5, a);
        sendCommand(new BypassParamCommand(DevCmd.setMotionDetect, request,
                805));
        return true;
    }

    @Override
    public boolean getIotSensorState(int i, int i2, String str) {
        // All three arguments, i included, go into GetIotSensorStateRequest; 2311 is the command
        // code, and setIotSensorState next to it uses 2309.
        GetIotSensorStateRequest request = new GetIotSensorStateRequest(devId,
                i, i2, str);
        sendCommand(new BypassParamCommand(DevCmd.getIotSensorState, request,
                2311));
        return true;
    }

    @Override
    public boolean setIotSensorState(int i, int i2, String str, int i3, int i4) {
        // The request takes i, i2, str, i3 and i4 in the order the method received them, after
        // devId.
        SetIotSensorStateRequest request = new SetIotSensorStateRequest(devId,
                i, i2, str, i3, i4);
        sendCommand(new BypassParamCommand(DevCmd.setIotSensorState, request,
                2309));
        return true;
    }

    @Override
    public boolean getFileForDay(int i, int i2, String str, int i3, String str2, int i4) {
        // i2, str, i3, str2 and i4 go to GetFileForDayRequest in that order; the command code is
        // 974.
        GetFileForDayRequest request = new GetFileForDayRequest(devId,
                i2, str, i3, str2, i4);
        sendCommand(new BypassParamCommand(DevCmd.getFileForDay, request,
                974));
        return true;
    }

    @Override
    public boolean resetDevTime(int i, long j, DevParams devParams) {
        // The long j and the DevParams object are handed to the request exactly as received; this
        // class neither checks nor converts them.
        ResetDevTimeRequest request = new ResetDevTimeRequest(devId,
                j, devParams);

        sendCommand(new BypassParamCommand(DevCmd.resetDevTime, request,
                996));
        return true;
    }

    @Override
    public boolean setWifiInfo(int i, String str, String str2, int i2, int i3) {
        // The two strings and two ints go to SetDevWifiInfoRequest unchanged, and the command is
        // queued with code 835.
        SetDevWifiInfoRequest request = new SetDevWifiInfoRequest(devId,str,str2,i2,i3);
        sendCommand(new BypassParamCommand(DevCmd.setWifiInfo, request,
                835));
        return true;
    }

    @Override
    public boolean getAllRecordList(int i, String str, String str2, String str3) {
        GetAllRecordListRequest request = new GetAllRecordListRequest(devId,
                i, str, str2, str3);

        // getAllRecordList and getAllAlarmList are the only commands here built with a fourth
        // argument, 9, after their command codes 1921 and 1923.
        sendCommand(new BypassParamCommand(DevCmd.getAllRecordList, request,
                1921, 9));
        return true;
    }

    @Override
    public boolean deleteFileFromDev(int i, List<String> list) {
        // The list goes to DeleteFileFormDevRequest as given, and the command code is 982.
        DeleteFileFormDevRequest request = new DeleteFileFormDevRequest(devId,
                list);

        sendCommand(new BypassParamCommand(DevCmd.deleteFileFromDev, request,
                982));
        return true;
    }

    /**
     * Non-null exactly while a receiver registered by onClosed is held. onClosed tests it so
     * repeated calls do not register a second receiver, and close clears it after unregistering.
     */
    private ResponseReceiver responseReceiver;

    @Override
    public void onClosed() {
        // The parent's onClosed runs first; registration follows only when no receiver is held, so
        // calling onClosed on an open instance changes nothing here.
        super.onClosed();
        if (responseReceiver == null) {
            Context context = PlatformConfig.getContext();
            IntentFilter intentFilter = new IntentFilter();
            // The action is the fixed prefix, then devId, then the package name, with no
            // separator. For devId A1 and package com.x.app it is
            // EXTRA_DEV_RESPONSE_ACTION_A1com.x.app, so each instance hears only broadcasts
            // addressed to its own id.
            intentFilter.addAction("EXTRA_DEV_RESPONSE_ACTION_" + devId + context.getPackageName());
            responseReceiver = new ResponseReceiver();
            // Context.RECEIVER_NOT_EXPORTED exists from API level 33, so the flagged overload is
            // used only there; it keeps broadcasts from other apps away from this receiver, while
            // older levels use the two-argument call.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(responseReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(responseReceiver, intentFilter);
            }
        }
    }

    // Device responses arrive as broadcasts and are fed into onRecvCallBack
    class ResponseReceiver extends BroadcastReceiver {
        /**
         * As a non-static inner class it calls onRecvCallBack on the UlifeDevice that created it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras become -1 for the event type and return code and null for the data;
            // they are passed on as they are with tag 0, and onRecvCallBack's boolean result is
            // dropped.
            int eventType = intent.getIntExtra("EXTRA_EVENTTYPE", -1);
            int retCode = intent.getIntExtra("EXTRA_RET_CODE", -1);
            String data = intent.getStringExtra("EXTRA_DATA");

            onRecvCallBack(eventType, retCode, data, 0);
        }
    }

    /**
     * Each command method funnels through here. The command runs later on the main pool from
     * ThreadPools, so the caller's thread never waits on the device, and the order commands reach
     * the device is set by that pool.
     */
    protected void sendCommand(DevCommand command) {
        ThreadPools.getMainPool().execute(command);
    }

    @Override
    public boolean setAudioDetect(int i, int i2, int i3) {
        SetAudioDetectRequest request = new SetAudioDetectRequest(devId,
                i2, i3);

        sendCommand(new BypassParamCommand(DevCmd.setAudioDetect, request,
                1008));

        return true;
    }

    @Override
    public boolean setLightTimeInfo(int i, int i2, int i3, int i4, int i5, boolean[] zArr) {
        // Same bit-mask step as setMotionDetect; the four ints and the mask go to the request,
        // with command code 1019.
        int a = IpStorage.toBitMask(zArr);
        SetLightTimeInfoRequest request = new SetLightTimeInfoRequest(devId,
                i2, i3, i4, i5, a);

        sendCommand(new BypassParamCommand(DevCmd.setLightTimeInfo, request,
                1019));

        return true;
    }

    @Override
    public boolean getFileForMonth(int i, String str) {
        // The request carries i and str before its code 971. getRecordListFallback calls this with
        // a null str.
        UlifeDevRequest request = new UlifeDevRequest(devId, i, str, 971);

        sendCommand(new BypassParamCommand(DevCmd.getFileForMonth, request,
                972));

        return true;
    }

    @Override
    public boolean setUpdate(int i, String str, int i2) {
        // The string and int reach SetUpdateRequest unchanged; command code 1105, while
        // cancelUpdate takes the same argument shapes with 1107.
        SetUpdateRequest request = new SetUpdateRequest(devId,
                str, i2);

        sendCommand(new BypassParamCommand(DevCmd.setUpdate, request,
                1105));

        return true;
    }

    @Override
    public boolean modifyStreamPsw(int i, String str, String str2) {
        // Both strings go to ModifyStreamPswRequest in the order received; the command code is
        // 819.
        ModifyStreamPswRequest request = new ModifyStreamPswRequest(devId,
                str, str2);

        sendCommand(new BypassParamCommand(DevCmd.modifyStreamPsw, request,
                819));

        return true;
    }

    @Override
    public boolean getAllAlarmList(int i, String str, String str2, String str3) {
        GetAllAlarmListRequest request = new GetAllAlarmListRequest(devId,
                i, str, str2, str3);

        // Built like getAllRecordList, including the trailing 9, but with code 1923 and
        // DevCmd.getAllAlarmList.
        sendCommand(new BypassParamCommand(DevCmd.getAllAlarmList, request,
                1923, 9));

        return true;
    }

    @Override
    public void close() {
        // The parent's close runs first. The receiver is then unregistered and the field cleared,
        // so a second close does not unregister again, and a later onClosed would register a fresh
        // receiver.
        super.close();
        if (responseReceiver != null) {
            PlatformConfig.getContext().unregisterReceiver(responseReceiver);
            responseReceiver = null;
        }
    }

    @Override
    public boolean ptz(int i, int i2) {
        // PtzRequest receives i2, and the command is queued with code 4097.
        PtzRequest request = new PtzRequest(devId,
                i2);

        sendCommand(new BypassParamCommand(DevCmd.ptz, request,
                4097));

        return true;
    }

    @Override
    public boolean setPirDetect(int i, int i2, int i3) {
        SetPirDetectRequest request = new SetPirDetectRequest(devId,
                i2, i3);

        sendCommand(new BypassParamCommand(DevCmd.setPirDetect, request,
                992));

        return true;
    }

    @Override
    public boolean setStreamPsw(int i, String str) {
        SetStreamPswRequest request = new SetStreamPswRequest(devId, str);

        // This reports under DevCmd.modifyStreamPsw, the same DevCmd as modifyStreamPsw but with
        // code 966 instead of 819, so a listener must look past the DevCmd to tell setting from
        // modifying.
        sendCommand(new BypassParamCommand(DevCmd.modifyStreamPsw, request,
                966));

        return true;
    }

    @Override
    public boolean cancelUpdate(int i, String str, int i2) {
        CancelUpdateRequest request = new CancelUpdateRequest(devId, str, i2);

        sendCommand(new BypassParamCommand(DevCmd.cancelUpdate, request,
                1107));

        return true;
    }

    @Override
    public boolean getAlarmRecordList(int i, String str, String str2) {
        // Reuses getAllRecordList with null for its first string, so the command reports under
        // DevCmd.getAllRecordList with codes 1921 and 9, not under an alarm command.
        return getAllRecordList(i, null, str, str2);
    }

    @Override
    public boolean setDevRecord(int i, int i2) {
        SetDevRecordRequest request = new SetDevRecordRequest(devId,
                i2);

        sendCommand(new BypassParamCommand(DevCmd.setDevRecord, request,
                984));
        return true;
    }

    @Override
    public boolean setDevNightSwitch(int i, int i2, int i3) {
        // All three ints go to this request; command code 1543, with getDevNightSwitch using 1544
        // and 1545.
        SetDevNightSwitchRequest request = new SetDevNightSwitchRequest(devId,
                i, i2, i3);

        sendCommand(new BypassParamCommand(DevCmd.setDevNightSwitch, request,
                1543));
        return true;
    }

    @Override
    public boolean getRecordListDefault(int i, String str) {
        // Delegates to getRefreshRecordList with a null first string, so it reports under
        // DevCmd.getRefreshRecordList with code 1925.
        return getRefreshRecordList(i, null, str);
    }

    @Override
    public boolean addNewIotSensor(int i, String str, int i2) {
        AddNewIotSensorRequest request = new AddNewIotSensorRequest(devId,
                i, str, i2);

        sendCommand(new BypassParamCommand(DevCmd.addNewIotSensor, request,
                2305));
        return true;
    }

    @Override
    public boolean getAllAlarmListDefault(int i, String str, String str2) {
        // Delegates to getAllAlarmList with a null first string, so codes 1923 and 9 apply.
        return getAllAlarmList(i, null, str, str2);
    }

    @Override
    public boolean setVideoMode(int i, int i2) {
        SetVideoModeRequest request = new SetVideoModeRequest(devId,
                i2);

        sendCommand(new BypassParamCommand(DevCmd.setVideoMode, request,
                881));
        return true;
    }

    @Override
    public boolean iotSetSwitch(int i, int i2, int i3) {
        // The iot* commands use odd command codes from 8193 to 8209 and give their requests no
        // code: 8193 state, 8195 switch, 8197 set timing, 8199 countdown, 8205 delete timing, 8207
        // get timing, 8209 get countdown.
        IotSetSwitchRequest request = new IotSetSwitchRequest(devId,
                i2, i3);

        sendCommand(new BypassParamCommand(DevCmd.iotSetSwitch, request,
                8195));
        return true;
    }

    @Override
    public boolean getRefreshRecordListDefault(int i, String str) {
        // Delegates to getRefreshAlarmRecordList with a null first string, so it reports under
        // DevCmd.getRefreshAlarmRecordList with code 1927, not under getRefreshRecordList.
        return getRefreshAlarmRecordList(i, null, str);
    }

    @Override
    public boolean getRefreshRecordList(int i, String str, String str2) {
        GetRefreshRecordListRequest request = new GetRefreshRecordListRequest(devId,
                i, str, str2);

        sendCommand(new BypassParamCommand(DevCmd.getRefreshRecordList, request,
                1925));
        return true;
    }

    @Override
    public boolean setDevSwitch(int i, int i2) {
        SetDevSwitchRequest request = new SetDevSwitchRequest(devId,
                i2);

        sendCommand(new BypassParamCommand(DevCmd.setDevSwitch, request,
                1537));
        return true;
    }

    @Override
    public boolean iotDelTimeing(int i, int i2, int i3) {
        IotDelTimeingRequest delTimeingRequest = new IotDelTimeingRequest(devId, i2, i3);

        sendCommand(new BypassParamCommand(DevCmd.iotDelTimeing, delTimeingRequest,
                8205));
        return true;
    }

    @Override
    public boolean iotSetTimeing(int i, int i2, int i3, int i4, List<Integer> list) {
        // The list of integers is handed to IotSetTimeingRequest as received, after i2, i3 and i4.
        IotSetTimeingRequest request = new IotSetTimeingRequest(devId, i2, i3, i4, list);

        sendCommand(new BypassParamCommand(DevCmd.iotSetTimeing, request,
                8197));
        return true;
    }

    @Override
    public boolean iotGetTimeing(int i, int i2) {
        IotGetTimeingRequest request = new IotGetTimeingRequest(devId, i2);

        sendCommand(new BypassParamCommand(DevCmd.iotGetTimeing, request,
                8207));
        return true;
    }

    @Override
    public boolean getRefreshOldestTime(int i, String str) {
        // The request carries i, str and 1928; setDevSwitchDefault reaches this with a null str.
        UlifeDevRequest request = new UlifeDevRequest(devId, i,
                str, 1928);

        sendCommand(new BypassParamCommand(DevCmd.getRefreshOldestTime, request,
                1929));
        return true;
    }

    @Override
    public boolean getRefreshAlarmRecordList(int i, String str, String str2) {
        GetRefreshAlarmRecordListRequest request = new GetRefreshAlarmRecordListRequest(devId,
                i, str, str2);

        // Takes the same argument shape as getRefreshRecordList, but uses code 1927 where that
        // uses 1925.
        sendCommand(new BypassParamCommand(DevCmd.getRefreshAlarmRecordList, request,
                1927));
        return true;
    }

    @Override
    public boolean setDevMicSwitch(int i, int i2) {
        SetDevMicSwitchRequest request = new SetDevMicSwitchRequest(devId,
                i2);

        sendCommand(new BypassParamCommand(DevCmd.setDevMicSwitch, request,
                1539));
        return true;
    }

    @Override
    public boolean deleteIotSensor(int i, String str) {
        DeleteIotSensorRequest request = new DeleteIotSensorRequest(devId,
                i, str);

        sendCommand(new BypassParamCommand(DevCmd.deleteIotSensor, request,
                2307));
        return true;
    }

    @Override
    public boolean setDevLedSwitch(int i, int i2) {
        SetDevLedSwitchRequest request = new SetDevLedSwitchRequest(devId,
                i2);

        sendCommand(new BypassParamCommand(DevCmd.setDevLedSwitch, request,
                1541));
        return true;
    }

    @Override
    public boolean setDevNtscPal(int i, int i2) {
        SetDevNtscPalRequest request = new SetDevNtscPalRequest(devId,
                i2);

        sendCommand(new BypassParamCommand(DevCmd.setDevNtscPal, request,
                1553));
        return true;
    }

    @Override
    public boolean getRecordListFallback(int i) {
        // Delegates to getFileForMonth with a null string, so it reports under
        // DevCmd.getFileForMonth with codes 971 and 972.
        return getFileForMonth(i, (String) null);
    }

    @Override
    public boolean setDevRing(int i, int i2) {
        SetDevRingRequest request = new SetDevRingRequest(devId,
                i2);

        sendCommand(new BypassParamCommand(DevCmd.setDevRing, request,
                951));
        return true;
    }

    @Override
    public boolean getDevCapability(int i) {
        // Request code 969 and command code 970 follow the usual one-apart pairing.
        UlifeDevRequest request = new UlifeDevRequest(devId,
                969);

        sendCommand(new BypassParamCommand(DevCmd.getDevCapability, request,
                970));
        return true;
    }

    @Override
    public boolean pairIotStrobeSiren(int i, int i2) {
        // PairIotStrobeSirenRequest receives i2. The strobe-siren commands use 2313 to pair, 2315
        // to stop and 2317 to set state.
        PairIotStrobeSirenRequest request = new PairIotStrobeSirenRequest(devId,
                i2);

        sendCommand(new BypassParamCommand(DevCmd.pairIotStrobeSiren, request,
                2313));
        return true;
    }

    @Override
    public boolean getDevTemperature(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                1001);

        sendCommand(new BypassParamCommand(DevCmd.getDevTemperature, request,
                1002));
        return true;
    }

    @Override
    public boolean setIotStrobeSirenState(int i, int i2) {
        SetIotStrobeSirenStateRequest request = new SetIotStrobeSirenStateRequest(devId, i2);

        sendCommand(new BypassParamCommand(DevCmd.setIotStrobeSirenState, request,
                2317));
        return true;
    }

    @Override
    public boolean getDevParamInfo(int i) {
        // The request carries i before its code 960; the command uses 961.
        UlifeDevRequest request = new UlifeDevRequest(devId, i,
                960);

        sendCommand(new BypassParamCommand(DevCmd.getDevParamInfo, request,
                961));
        return true;
    }

    @Override
    public boolean iotGetState(int i, int i2) {
        IotGetStateRequest request = new IotGetStateRequest(devId, i2);

        sendCommand(new BypassParamCommand(DevCmd.iotGetState, request,
                8193));
        return true;
    }

    @Override
    public boolean getMotionDetect(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                806);

        sendCommand(new BypassParamCommand(DevCmd.getMotionDetect, request,
                807));
        return true;
    }

    @Override
    public boolean iotGetCountdown(int i, int i2) {
        IotGetCountdownRequest request = new IotGetCountdownRequest(devId, i2);

        sendCommand(new BypassParamCommand(DevCmd.iotGetCountdown, request,
                8209));
        return true;
    }

    @Override
    public boolean iotSetCountDown(int i, int i2, int i3) {
        // The request type is written with its full package name because it is not among this
        // file's imports.
        com.obravia.platform.device.ulife.request.IotSetCountDownRequest request =
                new com.obravia.platform.device.ulife.request.IotSetCountDownRequest(devId, i2, i3);
        sendCommand(new BypassParamCommand(DevCmd.iotSetCountDown, request,
                8199));
        return true;
    }

    @Override
    public boolean getAudioDetect(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                1009);

        sendCommand(new BypassParamCommand(DevCmd.getAudioDetect, request,
                1010));
        return true;
    }

    @Override
    public boolean onRecvCallBack(int eventType, int retCode, String data, int tag) {
        // When DevResultParser returns null, nothing is posted and false is returned. Otherwise
        // the parsed result goes to postResult and true is returned.
        DevResult devResult = DevResultParser.parseResult(eventType, retCode, data);
        if (null == devResult)
            return false;

        postResult(devResult);
        return true;
    }

    @Override
    public boolean formatDevSdCard(int i) {
        // Codes 987 and 988 follow the one-apart pairing; the request carries no other argument.
        UlifeDevRequest request = new UlifeDevRequest(devId,
                987);

        sendCommand(new BypassParamCommand(DevCmd.formatDevSdCard, request,
                988));
        return true;
    }

    @Override
    public boolean getTimeInfo(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                997);

        sendCommand(new BypassParamCommand(DevCmd.getTimeInfo, request,
                998));
        return true;
    }

    @Override
    public boolean getDevInfo(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                816);

        sendCommand(new BypassParamCommand(DevCmd.getDevInfo, request,
                817));
        return true;
    }

    @Override
    public boolean getDevSwitch(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                1556);

        sendCommand(new BypassParamCommand(DevCmd.getDevSwitch, request,
                1557));
        return true;
    }

    @Override
    public boolean getDevNightSwitch(int i) {
        // Like getDevParamInfo, this request also carries i, here before the code 1544.
        UlifeDevRequest request = new UlifeDevRequest(devId, i,
                1544);

        sendCommand(new BypassParamCommand(DevCmd.getDevNightSwitch, request,
                1545));
        return true;
    }

    @Override
    public boolean getDevWifiList(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                1554);

        sendCommand(new BypassParamCommand(DevCmd.getDevWifiList, request,
                1555));
        return true;
    }

    @Override
    public boolean getLightTimeInfo(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                1020);

        sendCommand(new BypassParamCommand(DevCmd.getLightTimeInfo, request,
                1021));
        return true;
    }

    @Override
    public boolean startDevRing(int i) {
        // The ring commands pair 957/958 to start, 952/953 to read and 967/968 for
        // stopDevRingLegacy, while setDevRing uses command code 951.
        UlifeDevRequest request = new UlifeDevRequest(devId,
                957);

        sendCommand(new BypassParamCommand(DevCmd.startDevRing, request,
                958));
        return true;
    }

    @Override
    public boolean stopDevRingAlt(int i) {
        // The request carries 959 and the command 1558, a pairing outside the one-apart pattern of
        // the other ring commands.
        UlifeDevRequest request = new UlifeDevRequest(devId,
                959);

        sendCommand(new BypassParamCommand(DevCmd.stopDevRing, request,
                1558));
        return true;
    }

    @Override
    public boolean getDevRing(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                952);

        sendCommand(new BypassParamCommand(DevCmd.getDevRing, request,
                953));
        return true;
    }

    @Override
    public boolean stopDevRingLegacy(int i) {
        UlifeDevRequest request = new UlifeDevRequest(devId,
                967);

        // Shares DevCmd.stopDevRing with stopDevRingAlt and the three query methods at the top, so
        // only the codes 967 and 968 mark this variant.
        sendCommand(new BypassParamCommand(DevCmd.stopDevRing, request,
                968));
        return true;
    }
}
