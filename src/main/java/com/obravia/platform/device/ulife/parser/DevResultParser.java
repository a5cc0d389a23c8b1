/*
 * Turns the JSON reply that a device sends back for a command into a typed DevResult. parseResult
 * decodes the reply string with Gson into a DevResponse, logs it, and lets a nonzero errorCode
 * replace the device's own ResultCode. It then switches on the command number in
 * Body.DeviceParam.CMDType to pick the result object. Most cases join two command numbers under
 * one result. Commands that only set something get a plain DevResult tagged with a DevCmd value,
 * while commands that return data get their own DevResult subclass built from the raw JSON string.
 * No state is kept between calls, and the method returns null when the device type or command
 * number is not handled.
 */
package com.obravia.platform.device.ulife.parser;

import com.google.gson.Gson;
import com.obravia.platform.base.Base;
import com.obravia.platform.device.log.DevLog;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetGatewayVolumeResult;
import com.obravia.platform.device.result.GetIotStrobeSirenStateResult;
import com.obravia.platform.device.result.GetStreamBitRateLevelResult;
import com.obravia.platform.device.result.GetSubDeviceInfoResult;
import com.obravia.platform.device.result.IotDelCountdownResult;
import com.obravia.platform.device.result.IotDelTimeingResult;
import com.obravia.platform.device.result.IotGetCountdownResult;
import com.obravia.platform.device.result.IotGetStateResult;
import com.obravia.platform.device.result.IotGetTimeingResult;
import com.obravia.platform.device.result.IotGetTimeingTotalResult;
import com.obravia.platform.device.result.IotSetCountDownResult;
import com.obravia.platform.device.result.IotSetResetResult;
import com.obravia.platform.device.result.IotSetSwitchResult;
import com.obravia.platform.device.result.IotSetTimeingResult;
import com.obravia.platform.device.result.IotValidTimeingResult;
import com.obravia.platform.device.result.PairIotStrobeSirenResult;
import com.obravia.platform.device.result.SetCheckNewIotSensorResult;
import com.obravia.platform.device.result.SetTemperatureResult;
import com.obravia.platform.device.ulife.parse.AddNewIotSensorParser;
import com.obravia.platform.device.ulife.parse.DevCmdResult1020;
import com.obravia.platform.device.ulife.parse.DevCmdResult2066;
import com.obravia.platform.device.ulife.parse.DevCmdResult806;
import com.obravia.platform.device.ulife.parse.DevCmdResult2050;
import com.obravia.platform.device.ulife.parse.AlarmRecordListParser;
import com.obravia.platform.device.ulife.parse.DevCmdResult1928;
import com.obravia.platform.device.ulife.parse.RecordListParser;
import com.obravia.platform.device.ulife.parse.DevCmdResult967;
import com.obravia.platform.device.ulife.parse.TempHumWbgtParser;
import com.obravia.platform.device.ulife.parse.TempParser;
import com.obravia.platform.device.ulife.parse.DevCmdResult997;
import com.obravia.platform.device.ulife.parse.DevCmdResult2104;
import com.obravia.platform.device.ulife.parse.DevCmdResult2094;
import com.obravia.platform.device.ulife.parse.DevCmdResult2102;
import com.obravia.platform.device.ulife.parse.DevCmdResult2098;
import com.obravia.platform.device.ulife.parse.DevCmdResult995;
import com.obravia.platform.device.ulife.parse.DevCmdResult1007;
import com.obravia.platform.device.ulife.parse.DevCmdResult804;
import com.obravia.platform.device.ulife.parse.DevCmdResult991;
import com.obravia.platform.device.ulife.parse.DevCmdResult1104;
import com.obravia.platform.device.ulife.parse.DevCmdResult880;
import com.obravia.platform.device.ulife.parse.DevCmdResult834;
import com.obravia.platform.device.ulife.parse.DevCmdResult1106;
import com.obravia.platform.device.ulife.parse.DevCmdResult4100;
import com.obravia.platform.device.ulife.parse.DevCmdResult987;
import com.obravia.platform.device.ulife.parse.DevCmdResult1922;
import com.obravia.platform.device.ulife.parse.DevCmdResult1920;
import com.obravia.platform.device.ulife.parse.DevCmdResult1009;
import com.obravia.platform.device.ulife.parse.AutoFeedPlanParser;
import com.obravia.platform.device.ulife.parse.DevCmdResult2048;
import com.obravia.platform.device.ulife.parse.DevCmdResult2074;
import com.obravia.platform.device.ulife.parse.DevCmdResult4110;
import com.obravia.platform.device.ulife.parse.DevCapabilityParser;
import com.obravia.platform.device.ulife.parse.DevCmdResult816;
import com.obravia.platform.device.ulife.parse.DevCmdResult1544;
import com.obravia.platform.device.ulife.parse.DevCmdResult960;
import com.obravia.platform.device.ulife.parse.DevCmdResult790;
import com.obravia.platform.device.ulife.parse.DevCmdResult952;
import com.obravia.platform.device.ulife.parse.DevCmdResult985;
import com.obravia.platform.device.ulife.parse.DevCmdResult1556;
import com.obravia.platform.device.ulife.parse.DevCmdResult2058;
import com.obravia.platform.device.ulife.parse.DevCmdResult1554;
import com.obravia.platform.device.ulife.parse.DevCmdResult2088;
import com.obravia.platform.device.ulife.parse.FileForDayParser;
import com.obravia.platform.device.ulife.parse.FileForMonthParser;
import com.obravia.platform.device.ulife.parse.DevCmdResult2054;
import com.obravia.platform.device.ulife.parse.IotSensorStateParser;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * Holds only the static parseResult method, so callers use it without an instance; it reads no
 * fields of its own or of Base.
 */
public class DevResultParser extends Base {

    /**
     * Builds one result object from one device reply. dataInfo must be JSON that decodes to a
     * DevResponse with a non-null Body and DeviceParam, because both are dereferenced before any
     * branch is chosen. A null dataInfo makes Gson return null, and malformed JSON makes Gson
     * throw, so either fails before the switch. errorCode is the outer call's status and
     * deviceType selects whether parsing happens at all.
     */
    public static DevResult parseResult(int deviceType, int errorCode, String dataInfo) {
        // Stays null unless a switch branch assigns it, which is what the caller gets for other
        // device types and for command numbers without a case.
        DevResult devResult = null;
        // Only device type 3 responses are parsed here
        if (0 != deviceType && 1 != deviceType && 3 == deviceType) {
            // A new Gson instance per call keeps the method free of shared state; the whole JSON
            // is decoded here, yet each result below still receives the raw dataInfo string as
            // well.
            DevResponse devResponse = new Gson().fromJson(dataInfo, DevResponse.class);

            // Logged before the errorCode override, so ResultCode in this line is still the
            // device's own value and errorCode appears beside it for comparison.
            DevLog.debug("DEV_JNI", "-------------Parser:" + devResponse.Body.DeviceParam.CMDType
                    + "::code=" + errorCode + "::ResultCode=" + devResponse.ResultCode + "::" + dataInfo);

            // A nonzero errorCode wins over the device's code for every branch, because all of
            // them read devResponse.ResultCode after this point. For example, errorCode -3 with a
            // device ResultCode of 0 gives a result with code -3; errorCode 0 keeps whatever the
            // device sent.
            if (0 != errorCode) {
                devResponse.ResultCode = errorCode;
            }
            // Each branch passes the same deviceType, the possibly overridden ResultCode and the
            // untouched dataInfo. Plain DevResult cases also pass 0 first and a DevCmd tag that
            // names the operation. Subclass constructors differ: some take a leading 0 and some do
            // not, so a new case must follow the signature of the class it builds.
            switch (devResponse.Body.DeviceParam.CMDType) {
                // 788 and 789 both end as a plain DevResult tagged setDevRecordDuration, so the
                // caller gets only the status code and raw JSON for them.
                case 788:
                case 789:
                    devResult = new DevResult(0, DevResult.DevCmd.setDevRecordDuration, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // This command returns data, so it gets its own class named after the lower number
                // of the pair rather than a DevCmd tag.
                case 790:
                case 791:
                    devResult = new DevCmdResult790(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Like the other set-style commands, stream-quality replies carry no parsed
                // payload here; callers read success from the result code.
                case 800:
                case 801:
                    devResult = new DevResult(0, DevResult.DevCmd.setStreamQuality, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 804:
                case 805:
                    devResult = new DevCmdResult804(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 806:
                case 807:
                    devResult = new DevCmdResult806(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 816:
                case 817:
                    devResult = new DevCmdResult816(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 818:
                case 819:
                    devResult = new DevResult(0, DevResult.DevCmd.modifyStreamPsw, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 834:
                case 835:
                    devResult = new DevCmdResult834(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 880:
                case 881:
                    devResult = new DevCmdResult880(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // 950 to 961 form the ring group: 950 sets, 952 reads, 957/958 start and 959
                // stops.
                case 950:
                case 951:
                    devResult = new DevResult(0, DevResult.DevCmd.setDevRing, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 952:
                case 953:
                    devResult = new DevCmdResult952(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 957:
                case 958:
                    devResult = new DevResult(0, DevResult.DevCmd.startDevRing, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // 959 is joined with 1558, not 960, since 960 has its own case below. Because 1558
                // is used here, the 1556/1557 case further down must not grow to cover it, or the
                // switch would not compile with a duplicate label.
                case 959:
                case 1558:
                    devResult = new DevResult(0, DevResult.DevCmd.stopDevRing, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 960:
                case 961:
                    devResult = new DevCmdResult960(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 965:
                case 966:
                    devResult = new DevResult(0, DevResult.DevCmd.setStreamPsw, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Unlike the 790 or 804 classes, this constructor takes a leading 0 like the plain
                // DevResult calls.
                case 967:
                case 968:
                    devResult = new DevCmdResult967(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // The capability reply is parsed by its own class from the full JSON string.
                case 969:
                case 970:
                    devResult = new DevCapabilityParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // 971/972 and 973/974 build month-level and day-level file listings from the same
                // kind of raw JSON.
                case 971:
                case 972:
                    devResult = new FileForMonthParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 973:
                case 974:
                    devResult = new FileForDayParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 981:
                case 982:
                    devResult = new DevResult(0, DevResult.DevCmd.deleteFileFromDev, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 983:
                case 984:
                    devResult = new DevResult(0, DevResult.DevCmd.setDevRecord, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 985:
                case 986:
                    devResult = new DevCmdResult985(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 987:
                case 988:
                    devResult = new DevCmdResult987(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 991:
                case 992:
                    devResult = new DevCmdResult991(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 995:
                case 996:
                    devResult = new DevCmdResult995(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 997:
                case 998:
                    devResult = new DevCmdResult997(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Setting the temperature uses a dedicated result class with a leading 0 instead
                // of a plain DevResult; reading it back at 1001/1002 uses TempParser.
                case 999:
                case 1000:
                    devResult = new SetTemperatureResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1001:
                case 1002:
                    devResult = new TempParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1003:
                case 1004:
                    devResult = new DevResult(0, DevResult.DevCmd.setLightSwitch, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1007:
                case 1008:
                    devResult = new DevCmdResult1007(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1009:
                case 1010:
                    devResult = new DevCmdResult1009(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1018:
                case 1019:
                    devResult = new DevResult(0, DevResult.DevCmd.setLightTimeInfo, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1020:
                case 1021:
                    devResult = new DevCmdResult1020(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1104:
                case 1105:
                    devResult = new DevCmdResult1104(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1106:
                case 1107:
                    devResult = new DevCmdResult1106(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // 1536 to 1545 are on/off style settings: the device, microphone, LED and night
                // switches each get a plain tagged DevResult, while 1544/1545 gets its own class.
                case 1536:
                case 1537:
                    devResult = new DevResult(0, DevResult.DevCmd.setDevSwitch, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1538:
                case 1539:
                    devResult = new DevResult(0, DevResult.DevCmd.setDevMicSwitch, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1540:
                case 1541:
                    devResult = new DevResult(0, DevResult.DevCmd.setDevLedSwitch, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1542:
                case 1543:
                    devResult = new DevResult(0, DevResult.DevCmd.setDevNightSwitch, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1544:
                case 1545:
                    devResult = new DevCmdResult1544(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // NTSC/PAL selection is handled as a plain setting with no parsed payload.
                case 1552:
                case 1553:
                    devResult = new DevResult(0, DevResult.DevCmd.setDevNtscPal, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1554:
                case 1555:
                    devResult = new DevCmdResult1554(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1556:
                case 1557:
                    devResult = new DevCmdResult1556(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1920:
                case 1921:
                    devResult = new DevCmdResult1920(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1922:
                case 1923:
                    devResult = new DevCmdResult1922(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Normal records and alarm records use separate list parsers, each built from the
                // full JSON.
                case 1924:
                case 1925:
                    devResult = new RecordListParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1926:
                case 1927:
                    devResult = new AlarmRecordListParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 1928:
                case 1929:
                    devResult = new DevCmdResult1928(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // From 2048 to 2063 most set-style pairs get a plain tagged DevResult, while the
                // pairs between them build their own classes, four of them with a leading 0
                // argument.
                case 2048:
                case 2049:
                    devResult = new DevCmdResult2048(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2050:
                case 2051:
                    devResult = new DevCmdResult2050(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2052:
                case 2053:
                    devResult = new DevResult(0, DevResult.DevCmd.setHumidity, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2054:
                case 2055:
                    devResult = new DevCmdResult2054(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2056:
                case 2057:
                    devResult = new DevResult(0, DevResult.DevCmd.setDevWbgt, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2058:
                case 2059:
                    devResult = new DevCmdResult2058(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2060:
                case 2061:
                    devResult = new DevResult(0, DevResult.DevCmd.setTempHumWbgt, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Temperature, humidity and WBGT read together arrive at this pair and are parsed
                // by one class.
                case 2062:
                case 2063:
                    devResult = new TempHumWbgtParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // 2064 to 2081 form the feeding group: manual feed, auto-feed plan set and read,
                // bowl setting, deducted weight and calibration.
                case 2064:
                case 2065:
                    devResult = new DevResult(0, DevResult.DevCmd.setManualFeed, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2066:
                case 2067:
                    devResult = new DevCmdResult2066(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2068:
                case 2069:
                    devResult = new DevResult(0, DevResult.DevCmd.setAutoFeedPlan, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2070:
                case 2071:
                    devResult = new AutoFeedPlanParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2072:
                case 2073:
                    devResult = new DevResult(0, DevResult.DevCmd.setBowlSetting, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2074:
                case 2075:
                    devResult = new DevCmdResult2074(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2076:
                case 2077:
                    devResult = new DevResult(0, DevResult.DevCmd.setDeductWeight, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Numbers 2078/2079 and 2082 to 2087 have no case, so replies with them fall to
                // default and return null.
                case 2080:
                case 2081:
                    devResult = new DevResult(0, DevResult.DevCmd.setFeedCalibration, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2088:
                case 2089:
                    devResult = new DevCmdResult2088(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2090:
                case 2091:
                    devResult = new DevResult(0, DevResult.DevCmd.setBowlSwitch, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2092:
                case 2093:
                    devResult = new DevResult(0, DevResult.DevCmd.setTlightSwitch, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2094:
                case 2095:
                    devResult = new DevCmdResult2094(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2096:
                case 2097:
                    devResult = new DevResult(0, DevResult.DevCmd.setVoiceOperatedSwitch, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2098:
                case 2099:
                    devResult = new DevCmdResult2098(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2100:
                case 2101:
                    devResult = new DevResult(0, DevResult.DevCmd.setTlightTime, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2102:
                case 2103:
                    devResult = new DevCmdResult2102(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2104:
                case 2105:
                    devResult = new DevCmdResult2104(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Numbers 2106 to 2111 have no case either, so they also give null.
                case 2112:
                case 2113:
                    devResult = new DevResult(0, DevResult.DevCmd.setProjectionLight, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2114:
                case 2115:
                    devResult = new DevResult(0, DevResult.DevCmd.setStreamBitRateLevel, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Reading the bit-rate level gets its own class with a leading 0, while setting it
                // at 2114/2115 gives only a tagged DevResult.
                case 2116:
                case 2117:
                    devResult = new GetStreamBitRateLevelResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Codes 2304 to 2327 cover IoT sensor and strobe-siren commands.
                case 2304:
                // Adding a new sensor returns data and is parsed by its own class, unlike deletion
                // and state changes below.
                case 2305:
                    devResult = new AddNewIotSensorParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2306:
                case 2307:
                    devResult = new DevResult(0, DevResult.DevCmd.deleteIotSensor, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2308:
                case 2309:
                    devResult = new DevResult(0, DevResult.DevCmd.setIotSensorState, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2310:
                case 2311:
                    // Reading sensor state is the one data-bearing pair among 2306 to 2311.
                    devResult = new IotSensorStateParser(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2312:
                case 2313:
                    // This result gets ResultCode, which already holds errorCode when that is
                    // nonzero. The same holds for case 2322/2323 below.
                    devResult = new PairIotStrobeSirenResult(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2314:
                case 2315:
                    devResult = new DevResult(0, DevResult.DevCmd.stopIotStrobeSiren, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2316:
                case 2317:
                    devResult = new DevResult(0, DevResult.DevCmd.setIotStrobeSirenState, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2318:
                case 2319:
                    // Strobe-siren state is read into its own class, which takes no leading 0,
                    // like the pairing and check results around it.
                    devResult = new GetIotStrobeSirenStateResult(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2320:
                case 2321:
                    devResult = new DevResult(0, DevResult.DevCmd.setPrepareNewIotSensor, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2322:
                case 2323:
                    // Like the strobe-siren pairing case, this gets ResultCode, so a device-side
                    // failure code is passed through when errorCode is 0.
                    devResult = new SetCheckNewIotSensorResult(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2324:
                case 2325:
                    devResult = new DevResult(0, DevResult.DevCmd.stopIotSensorAlarm, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 2326:
                case 2327:
                    devResult = new DevResult(0, DevResult.DevCmd.setDeleteAllSensor, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // 4097 is the only command here with a single number; 4096 and 4098 have no case
                // and return null.
                case 4097:
                    devResult = new DevResult(0, DevResult.DevCmd.ptz, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 4100:
                case 4101:
                    devResult = new DevCmdResult4100(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // 4104 to 4109 are doorbell ring, doorbell LED and channel PIR settings, all
                // answered with a plain tagged DevResult.
                case 4104:
                case 4105:
                    devResult = new DevResult(0, DevResult.DevCmd.setDoorbellRingRemind, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 4106:
                case 4107:
                    devResult = new DevResult(0, DevResult.DevCmd.setDoorbellLedRemind, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 4108:
                case 4109:
                    devResult = new DevResult(0, DevResult.DevCmd.setChannelPirdetect, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 4110:
                case 4111:
                    devResult = new DevCmdResult4110(deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // 4112 to 4121 cover sub-devices and the gateway: add and delete give plain tagged
                // results, while sub-device info and gateway volume get their own classes with a
                // leading 0.
                case 4112:
                case 4113:
                    devResult = new DevResult(0, DevResult.DevCmd.addSubDeviceSuccessfulMsg, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 4114:
                case 4115:
                    devResult = new DevResult(0, DevResult.DevCmd.deleteSubDeviceSuccessfulMsg, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 4116:
                case 4117:
                    devResult = new GetSubDeviceInfoResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 4118:
                case 4119:
                    devResult = new DevResult(0, DevResult.DevCmd.setGatewayVolume, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 4120:
                case 4121:
                    devResult = new GetGatewayVolumeResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // From 8192 to 8215 every pair builds its own IoT result class with a leading 0;
                // 8200/8201 has no case, so those replies return null.
                case 8192:
                case 8193:
                    devResult = new IotGetStateResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8194:
                case 8195:
                    devResult = new IotSetSwitchResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8196:
                case 8197:
                    devResult = new IotSetTimeingResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8198:
                case 8199:
                    devResult = new IotSetCountDownResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8202:
                case 8203:
                    devResult = new IotSetResetResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8204:
                case 8205:
                    devResult = new IotDelTimeingResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8206:
                case 8207:
                    devResult = new IotGetTimeingResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8208:
                case 8209:
                    devResult = new IotGetCountdownResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8210:
                case 8211:
                    devResult = new IotDelCountdownResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8212:
                case 8213:
                    devResult = new IotValidTimeingResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                case 8214:
                case 8215:
                    devResult = new IotGetTimeingTotalResult(0, deviceType, devResponse.ResultCode, dataInfo);
                    break;
                // Any other command number leaves devResult null, so callers must check for null
                // before using the result.
                default:
                    break;
            }

        }
        // Returns the built object, or null when deviceType is not 3 or CMDType matched no case.
        return devResult;
    }
}
