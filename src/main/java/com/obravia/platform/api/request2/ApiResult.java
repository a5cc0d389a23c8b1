/*
 * Base class for the results of platform API calls. Each subclass passes its Command, and the
 * constructor stores the event type, result code and raw JSON, creates a Gson instance, then calls
 * parseResponse so the subclass fills its own fields from that JSON. Because parsing runs inside
 * the super constructor, a subclass field given its own initializer would be reset after parsing,
 * and a subclass constructor body runs only once parsing has finished.
 */
package com.obravia.platform.api.request2;

import com.google.gson.Gson;

/**
 * Class ApiResult.
 * <p>Description:API请求结果基类</p>
 *
 */
public class ApiResult {
    public static enum Command {
        netConnect,
        appHeart,
        login,
        appGetBSAddress,
        regist,
        getAllAreaInfo,
        bindSmartDevice,
        shareSmartDevice,
        unbindSmartDevice,
        unbindSharedSmartDevice,
        modifyDeviceAttr,
        getDeviceList,
        checkDevcieBindStatus,
        modifyUserPassword,
        getVerifyCode,
        modifyPasswordByVerify,
        queryNewerVersion,
        NotifyDeviceStatus,
        PushMsg,
        registPush,
        unRegistPush,
        getDevPushStatus,
        setDevPushStatus,
        queryMsgInfo,
        getMsg,
        setMsgReaded,
        checkAppVersion,
        forceUnbindDevice,
        addUserPet,
        bindPetFeeder,
        getPetList,
        modifyPetInfo,
        deleteUserPet,
        querySubDevReport,
        addSubDevice,
        deleteSubDevice,
        modifySubDeviceName,
        getSubDevListRecord,
        getUserForceDev,
        addDeviceSensor,
        deleteDeviceSensor,
        modifyDevSensorInfo,
        getDevSensorList,
        getCloudOssInfo,
        getCloudVideoList,
        getCloudStreamUrlList,
        getCloudAlarmList,
        getCloudSetMenuInfo,
        getLastCloudAlarm,
        getLastCloudVideo,
        createOrder,
        queryOrder,
        verifyAliOrder,
        getAliOrderInfo,
        getPlan,
        createWeixinOrder,
        paypalServerPay,
        getCloudstoreService,
        getPaypalToken,
        getCloudAlarmVideoListByTime,
        getAllCloudAlarmVideoList,
        getCloudAlarmPicList,
        getCloudCurrentService,
        freePlan,
        freeOrderCreate,
        paymentFree,
        getAllDevicesSetMenuInfo,
        transferCloudService,
        checkDeviceRegister,
        appGetSubDeviceList,
        getShareUserList,
        getPinPortStatus,
        addSceneTask,
        deleteSceneTask,
        modifySceneTask,
        getSceneTaskList,
        getSceneIfExeList
    }

    /**
     * Set by each subclass constructor so callers can tell which request a result belongs to.
     */
    protected Command command;
    private int eventType;
    /**
     * Keeps the result exactly as passed in; responseCode starts equal to it, but a subclass may
     * overwrite responseCode while parsing, and toString prints both.
     */
    private int code;
    protected int responseCode;
    /**raw json**/
    protected String json;
    protected Gson gson;

    /**
     * Leaves gson null and never calls parseResponse, so every field keeps its default.
     */
    public ApiResult() {
    }

    public ApiResult(Command command, int eventType, int result, String json) {
        this.command = command;
        this.eventType = eventType;
        this.code = result;
        this.responseCode = result;
        this.json = json;
        // Has to be set before the parseResponse call, because subclasses deserialize with it.
        this.gson = new Gson();
        parseResponse(json);
    }

    /**
     * Hook for subclasses; the base class keeps only the raw JSON.
     */
    protected void parseResponse(String response) {
        // do nothing
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public Command getCommand() {
        return command;
    }

    @Override
    public String toString() {
        return "PlatResult [platCmd=" + command + ", responseCode=" + responseCode + ", json=" + json
                +", eventType=" + eventType + ", code=" + code + "]";
    }
}
