/*
 * Turns one raw event (an event type, a return code, a JSON string and a flag) into a typed
 * ApiResult. Event types 0 to 2 become NetConnectResult without any parsing. Type 3 is decoded
 * into BaseResponse. A non-zero return code then replaces the message's result code, and
 * handleUpsErrorCode may switch the server before parseResponse picks a result class by
 * MessageType. Bypass and push messages are sent to this app as broadcast intents instead of being
 * returned. They, unknown types and failed parses all yield null.
 */
package com.obravia.platform.api.parser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obravia.platform.api.ServerConfig;
import com.obravia.platform.api.constant.StatusCodes;
import com.obravia.platform.api.request2.AddSceneTaskResult;
import com.obravia.platform.api.request2.AddSubDeviceResult;
import com.obravia.platform.api.request2.AddUserPetResult;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.AppGetBsAddressResult;
import com.obravia.platform.api.request2.AppGetSubDeviceListResult;
import com.obravia.platform.api.request2.AppHeartResult;
import com.obravia.platform.api.request2.BindSmartDeviceResult;
import com.obravia.platform.api.request2.CheckAppVersionResult;
import com.obravia.platform.api.request2.CheckDeviceBindStatusResult;
import com.obravia.platform.api.request2.CheckDeviceRegisterResult;
import com.obravia.platform.api.request2.DeleteSubDeviceResult;
import com.obravia.platform.api.request2.GetAllAreaInfoResult;
import com.obravia.platform.api.request2.GetDevPushStatusResult;
import com.obravia.platform.api.request2.GetDevSensorListResult;
import com.obravia.platform.api.request2.DeviceListRequest;
import com.obravia.platform.api.request2.MsgListRequest;
import com.obravia.platform.api.request2.NetConnectResult;
import com.obravia.platform.api.request2.NotifyDeviceStatusResult;
import com.obravia.platform.api.request2.PetListRequest;
import com.obravia.platform.api.request2.PinPortStatusRequest;
import com.obravia.platform.api.request2.PushMsgResult;
import com.obravia.platform.api.request2.QueryMsgInfoResult;
import com.obravia.platform.api.request2.QueryNewerVersionResult;
import com.obravia.platform.api.request2.QuerySubDevReportResult;
import com.obravia.platform.api.request2.SceneIfExeListRequest;
import com.obravia.platform.api.request2.SceneTaskListRequest;
import com.obravia.platform.api.request2.ShareSmartDeviceResult;
import com.obravia.platform.api.request2.ShareUserListRequest;
import com.obravia.platform.api.request2.SubDevListRecordRequest;
import com.obravia.platform.api.request2.UnbindSharedSmartDeviceResult;
import com.obravia.platform.api.request2.UnbindSmartDeviceResult;
import com.obravia.platform.api.request2.UserForceDevRequest;
import com.obravia.platform.api.request2.LoginRequest2;
import com.obravia.platform.api.request2.ModifyDeviceAttrRequest2;
import com.obravia.platform.api.request2.ModifySubDeviceNameRequest2;
import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.base.Base;
import com.obravia.platform.device.log.DevLog;
import com.obravia.platform.device.model.AlarmInfo;
import com.obravia.platform.device.ulife.response.DevResponse;

public class ResponseParser extends Base {
    /**
     * Returns null in five cases: an event type other than 0 to 3, JSON that fails to parse, a
     * null decode, a broadcast branch, and a MessageType with no match. Callers must check for
     * null. The flag is read only in the bind and unbind branches. For example, eventType 3,
     * retCode 0 and data {"MessageType":"AppHeartResponse","ResultCode":0} give an AppHeartResult
     * with result code 0.
     */
    public static ApiResult parseResponse(Context context, int eventType, int retCode, String data, int flag) {
        // Connection-level events carry no JSON to decode here, so the raw retCode and data go
        // straight to NetConnectResult.
        if (eventType == 0 || 1 == eventType || 2 == eventType) {
            return new NetConnectResult(eventType, retCode, data);
        } else if (3 == eventType) {
            // One Gson instance serves both the BaseResponse decode and the DevResponse decode in
            // the bypass branch.
            Gson gson = new Gson();
            BaseResponse response;
            // Malformed JSON makes Gson throw. The exception is logged together with the raw data,
            // and the method returns null instead of passing the exception on.
            try {
                response = gson.fromJson(data, BaseResponse.class);
            } catch (Exception e) {
                DevLog.debug("DEV_JNI", "PARSER_Exception:" + e.getMessage() + ",DATA=" + data);
                return null;
            }
            // Gson returns null rather than throwing for null or empty input, so this check guards
            // the field reads below.
            if (response == null) {
                return null;
            }

            // a non-zero return code overrides the one in the message
            if (retCode != 0) {
                // For example, retCode -1 with a message ResultCode of 0 leaves ResultCode at -1.
                // That value then feeds handleUpsErrorCode and every result built below.
                response.ResultCode = retCode;
            }

            // Both values are read after the override, so resultCode is the effective code. The
            // broadcast intents below still carry the raw retCode.
            String messageType = response.MessageType;
            int resultCode = response.ResultCode;

            // Runs for every type-3 message before dispatch, including the broadcast branches and
            // unmatched types. It only has side effects and never changes the returned value.
            handleUpsErrorCode(messageType, resultCode);

            // Most branches accept both the Response and Request spelling of a message type. A
            // few, such as AppHeartResponse, LoginResponse and the push-state and message types,
            // accept only one spelling.
            if (TextUtils.equals("BypassParamResponse", messageType)
                    || TextUtils.equals("BypassParamRequest", messageType)) {

                // The payload is decoded a second time as DevResponse only to reach Body.DeviceId.
                // The action string joins the device id and the package name directly, so device
                // id "cam1" with package "pkg" gives "EXTRA_DEV_RESPONSE_ACTION_cam1pkg". Only
                // receivers registered for that one device match.
                DevResponse devResponse = gson.fromJson(data, DevResponse.class);
                String cameraId = devResponse.Body.DeviceId;
                String action = "EXTRA_DEV_RESPONSE_ACTION_" + cameraId + context.getPackageName();

                Intent intent = new Intent();
                intent.setAction(action);
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(context.getPackageName());
                intent.putExtra("EXTRA_EVENTTYPE", eventType);
                // The raw retCode and the unparsed data are passed on, so a receiver gets the
                // original values and must decode the JSON itself. After the broadcast, control
                // falls through to the final return null.
                intent.putExtra("EXTRA_RET_CODE", retCode);
                intent.putExtra("EXTRA_DATA", data);
                context.sendBroadcast(intent);

            } else if (TextUtils.equals("PushMsgRequest", messageType)) {
                DevLog.debug("DEV_JNI", "------send cast:DATA=" + data);
                // Built with the effective resultCode. Its AlarmInfo is sent on by broadcast and
                // is not returned.
                PushMsgResult r = new PushMsgResult(eventType, resultCode, data);

                AlarmInfo info = r.getPushMsg();
                // Each pushed alarm is marked statusRunning (1) before it is handed to receivers.
                info.status = StatusCodes.statusRunning;

                Intent intent = new Intent();
                // Receivers filter on this fixed action string. The intent carries the AlarmInfo
                // as an extra, so AlarmInfo must be a type that putExtra accepts. This branch also
                // ends with null.
                intent.setAction("com.zaldefen.pushmsg.action");
                intent.setPackage(context.getPackageName());
                intent.putExtra("EXTRA_PUSH_MSG", info);
                context.sendBroadcast(intent);

            } else if (TextUtils.equals("AppHeartResponse", messageType)) {
                // Every branch from here on returns at once and ends the chain.
                return new AppHeartResult(eventType, resultCode, data);
            } else if (TextUtils.equals("LoginCGSAResponse", messageType)
                    || TextUtils.equals("LoginCGSARequest", messageType)) {
                // The LoginCGSA pair maps to LoginRequest2. The plain LoginResponse further down
                // maps to the registPush command instead.
                return new LoginRequest2(eventType, resultCode, data);
            } else if (TextUtils.equals("AppGetBSAddressResponse", messageType)
                    || TextUtils.equals("AppGetBSAddressRequest", messageType)) {
                return new AppGetBsAddressResult(eventType, resultCode, data);
            } else if (TextUtils.equals("GetAllAreaInfoResponse", messageType)
                    || TextUtils.equals("GetAllAreaInfoRequest", messageType)) {
                return new GetAllAreaInfoResult(eventType, resultCode, data);
            } else if (TextUtils.equals("UserRegisterResponse", messageType)
                    || TextUtils.equals("UserRegisterRequest", messageType)) {
                // Where no dedicated result class exists, a plain ApiResult is returned with a
                // Command tag. Callers tell these results apart by that command, not by their
                // class.
                return new ApiResult(ApiResult.Command.regist, eventType, resultCode, data);
            } else if (TextUtils.equals("BindSmartDeviceResponse", messageType)
                    || TextUtils.equals("BindSmartDeviceRequest", messageType)) {

                // Only flag 1 selects the shared-device variant. Any other value, including 0,
                // gives the owner's bind result.
                if (flag == 1) {
                    return new ShareSmartDeviceResult(eventType, resultCode, data);
                } else {
                    return new BindSmartDeviceResult(eventType, resultCode, data);
                }
            } else if (TextUtils.equals("UnbindSmartDeviceResponse", messageType)
                    || TextUtils.equals("UnbindSmartDeviceRequest", messageType)) {

                // Same flag rule as the bind branch: 1 gives the shared unbind result, and any
                // other value gives the owner's unbind result.
                if (flag == 1) {
                    return new UnbindSharedSmartDeviceResult(eventType, resultCode, data);
                } else {
                    return new UnbindSmartDeviceResult(eventType, resultCode, data);
                }

            } else if (TextUtils.equals("ModifyDeviceAttrResponse", messageType)
                    || TextUtils.equals("ModifyDeviceAttrRequest", messageType)) {
                return new ModifyDeviceAttrRequest2(eventType, resultCode, data);
            } else if (TextUtils.equals("GetUserDeviceListResponse", messageType)
                    || TextUtils.equals("GetUserDeviceListRequest", messageType)) {
                // The device list and several other list queries below return classes named
                // Request, though they are built from a response payload like the Result classes.
                return new DeviceListRequest(eventType, resultCode, data);
            } else if (TextUtils.equals("QueryDeviceBindResponse", messageType)
                    || TextUtils.equals("QueryDeviceBindRequest", messageType)) {
                return new CheckDeviceBindStatusResult(eventType, resultCode, data);
            } else if (TextUtils.equals("ModifyUserPasswordResponse", messageType)
                    || TextUtils.equals("ModifyUserPasswordRequest", messageType)) {
                return new ApiResult(ApiResult.Command.modifyUserPassword, eventType, resultCode, data);
            } else if (TextUtils.equals("GetVerifyCodeResponse", messageType)
                    || TextUtils.equals("GetVerifyCodeRequest", messageType)) {
                return new ApiResult(ApiResult.Command.getVerifyCode, eventType, resultCode, data);
            } else if (TextUtils.equals("ModifyPasswordByVerifyResponse", messageType)
                    || TextUtils.equals("ModifyPasswordByVerifyRequest", messageType)) {
                return new ApiResult(ApiResult.Command.modifyPasswordByVerify, eventType, resultCode, data);
            } else if (TextUtils.equals("NotifyDeviceStatus", messageType)) {
                return new NotifyDeviceStatusResult(eventType, resultCode, data);
            } else if (TextUtils.equals("QueryNewerVersionUPSResponse", messageType)
                    || TextUtils.equals("QueryNewerVersionUPSRequest", messageType)) {
                // Shares the version-query message family that handleUpsErrorCode treats apart
                // from other types.
                return new QueryNewerVersionResult(eventType, resultCode, data);
            } else if (TextUtils.equals("LoginResponse", messageType)) {
                // LoginResponse and LogoutResponse map to registPush and unRegistPush. They are
                // matched only by these exact Response names.
                return new ApiResult(ApiResult.Command.registPush, eventType, resultCode, data);
            } else if (TextUtils.equals("LogoutResponse", messageType)) {
                return new ApiResult(ApiResult.Command.unRegistPush, eventType, resultCode, data);
            } else if (TextUtils.equals("GetDevicePushStateResponse", messageType)) {
                // Reading the push state returns a dedicated class, while setting it returns a
                // plain ApiResult tagged setDevPushStatus.
                return new GetDevPushStatusResult(eventType, resultCode, data);
            } else if (TextUtils.equals("SetDevicePushStateResponse", messageType)) {
                return new ApiResult(ApiResult.Command.setDevPushStatus, eventType, resultCode, data);
            } else if (TextUtils.equals("GetAppNewestFromUPSResponse", messageType)
                    || TextUtils.equals("GetAppNewestFromUPSRequest", messageType)) {
                // The GetAppNewestFromUPS pair is the other message family that handleUpsErrorCode
                // sends to switchServer(4).
                return new CheckAppVersionResult(eventType, resultCode, data);
            } else if (TextUtils.equals("QueryMsgInfoResponse", messageType)) {
                // The message query, message list and read-marking types match only their Response
                // names.
                return new QueryMsgInfoResult(eventType, resultCode, data);
            } else if (TextUtils.equals("GetMsgResponse", messageType)) {
                return new MsgListRequest(eventType, resultCode, data);
            } else if (TextUtils.equals("SetReadedResponse", messageType)) {
                return new ApiResult(ApiResult.Command.setMsgReaded, eventType, resultCode, data);
            } else if (TextUtils.equals("CheckDeviceRegisterResponse", messageType)
                    || TextUtils.equals("CheckDeviceRegisterRequest", messageType)) {
                return new CheckDeviceRegisterResult(eventType, resultCode, data);
            } else if (TextUtils.equals("ForceUnbindDeviceResponse", messageType)
                    || TextUtils.equals("ForceUnbindDeviceRequest", messageType)) {
                return new ApiResult(ApiResult.Command.forceUnbindDevice, eventType, resultCode, data);
            } else if (TextUtils.equals("QuerySubDevReportResponse", messageType)
                    || TextUtils.equals("QuerySubDevReportRequest", messageType)) {
                // Sub-device types, from report queries through adding, deleting and renaming
                // channels, each map to their own result class.
                return new QuerySubDevReportResult(eventType, resultCode, data);
            } else if (TextUtils.equals("AddSubDeviceResponse", messageType)
                    || TextUtils.equals("AddSubDeviceRequest", messageType)) {
                return new AddSubDeviceResult(eventType, resultCode, data);
            } else if (TextUtils.equals("DeleteSubDeviceResponse", messageType)
                    || TextUtils.equals("DeleteSubDeviceRequest", messageType)) {
                return new DeleteSubDeviceResult(eventType, resultCode, data);
            } else if (TextUtils.equals("ModifyChanNameResponse", messageType)
                    || TextUtils.equals("ModifyChanNameRequest", messageType)) {
                return new ModifySubDeviceNameRequest2(eventType, resultCode, data);
            } else if (TextUtils.equals("AddUserPetResponse", messageType)
                    || TextUtils.equals("AddUserPetRequest", messageType)) {
                // Pet types: adding a pet and listing pets have dedicated classes. Binding a
                // feeder, modifying a pet and deleting a pet return plain tagged ApiResults.
                return new AddUserPetResult(eventType, resultCode, data);
            } else if (TextUtils.equals("BindPetFeederResponse", messageType)
                    || TextUtils.equals("BindPetFeederRequest", messageType)) {
                return new ApiResult(ApiResult.Command.bindPetFeeder, eventType, resultCode, data);
            } else if (TextUtils.equals("GetPetListResponse", messageType)
                    || TextUtils.equals("GetPetListRequest", messageType)) {
                return new PetListRequest(eventType, resultCode, data);
            } else if (TextUtils.equals("ModifyPetInfoResponse", messageType)
                    || TextUtils.equals("ModifyPetInfoRequest", messageType)) {
                return new ApiResult(ApiResult.Command.modifyPetInfo, eventType, resultCode, data);
            } else if (TextUtils.equals("DeleteUserPetResponse", messageType)
                    || TextUtils.equals("DeleteUserPetRequest", messageType)) {
                return new ApiResult(ApiResult.Command.deleteUserPet, eventType, resultCode, data);
            } else if (TextUtils.equals("GetShareUserListResponse", messageType)
                    || TextUtils.equals("GetShareUserListRequest", messageType)) {
                return new ShareUserListRequest(eventType, resultCode, data);
            } else if (TextUtils.equals("AppGetSubDeviceListResponse", messageType)
                    || TextUtils.equals("AppGetSubDeviceListRequest", messageType)) {
                return new AppGetSubDeviceListResult(eventType, resultCode, data);
            } else if (TextUtils.equals("AddDeviceSensorResponse", messageType)
                    || TextUtils.equals("AddDeviceSensorRequest", messageType)) {
                // Sensor add, delete and modify return plain tagged ApiResults, while the sensor
                // list has its own class.
                return new ApiResult(ApiResult.Command.addDeviceSensor, eventType, resultCode, data);
            } else if (TextUtils.equals("DeleteDeviceSensorResponse", messageType)
                    || TextUtils.equals("DeleteDeviceSensorRequest", messageType)) {
                return new ApiResult(ApiResult.Command.deleteDeviceSensor, eventType, resultCode, data);
            } else if (TextUtils.equals("ModifyDevSensorInfoResponse", messageType)
                    || TextUtils.equals("ModifyDevSensorInfoRequest", messageType)) {
                return new ApiResult(ApiResult.Command.modifyDevSensorInfo, eventType, resultCode, data);
            } else if (TextUtils.equals("GetDevSensorListResponse", messageType)
                    || TextUtils.equals("GetDevSensorListRequest", messageType)) {
                return new GetDevSensorListResult(eventType, resultCode, data);
            }else if (TextUtils.equals("GetSubDevListRecordResponse", messageType)
                    || TextUtils.equals("GetSubDevListRecordRequest", messageType)) {
                return new SubDevListRecordRequest(eventType, resultCode, data);
            }else if (TextUtils.equals("GetUserForceDevResponse", messageType)
                    || TextUtils.equals("GetUserForceDevRequest", messageType)) {
                return new UserForceDevRequest(eventType, resultCode, data);
            } else if (TextUtils.equals("AddSceneTaskResponse", messageType)
                    || TextUtils.equals("AddSceneTaskRequest", messageType)) {
                // Scene tasks follow the same split: adding and listing have classes, while
                // deleting and modifying return tagged ApiResults.
                return new AddSceneTaskResult(eventType, resultCode, data);
            } else if (TextUtils.equals("DeleteSceneTaskResponse", messageType)
                    || TextUtils.equals("DeleteSceneTaskRequest", messageType)) {
                return new ApiResult(ApiResult.Command.deleteSceneTask, eventType, resultCode, data);
            } else if (TextUtils.equals("ModifySceneTaskResponse", messageType)
                    || TextUtils.equals("ModifySceneTaskRequest", messageType)) {
                return new ApiResult(ApiResult.Command.modifySceneTask, eventType, resultCode, data);
            } else if (TextUtils.equals("GetSceneTaskListResponse", messageType)
                    || TextUtils.equals("GetSceneTaskListRequest", messageType)) {
                return new SceneTaskListRequest(eventType, resultCode, data);
            } else if (TextUtils.equals("GetSceneIfExeListResponse", messageType)
                    || TextUtils.equals("GetSceneIfExeListRequest", messageType)) {
                return new SceneIfExeListRequest(eventType, resultCode, data);
            } else if (TextUtils.equals("GetPinPortStatusResponse", messageType)
                    || TextUtils.equals("GetPinPortStatusRequest", messageType)) {
                // GetPinPortStatus is the last type matched. A type-3 message that matches none of
                // the branches ends at the return below.
                return new PinPortStatusRequest(eventType, resultCode, data);
            }
        }
        // Reached for event types other than 0 to 3, for unmatched message types, and after either
        // broadcast branch.
        return null;
    }

    /**
     * Picks a server switch from the effective result code and the message type. A code of 0 does
     * nothing, and base-station address messages never switch. The version-query messages call
     * switchServer(4) on -105 or -20004, and every other type calls switchServer(3) on those two
     * codes. Any other non-zero code is ignored. For example, GetUserDeviceListResponse with
     * -20004 leads to switchServer(3), and QueryNewerVersionUPSResponse with -105 leads to
     * switchServer(4).
     */
    private static void handleUpsErrorCode(String messageType, int code) {
        if (code == 0) {
            return;
        }

        // The BS address pair returns early for every non-zero code, so an error on it never
        // triggers either switch.
        if (TextUtils.equals("AppGetBSAddressResponse", messageType) || TextUtils.equals("AppGetBSAddressRequest", messageType)) {
            return;
        } else if (TextUtils.equals("GetAppNewestFromUPSResponse", messageType)
                || TextUtils.equals("GetAppNewestFromUPSRequest", messageType)
                || TextUtils.equals("QueryNewerVersionUPSResponse", messageType)
                || TextUtils.equals("QueryNewerVersionUPSRequest", messageType)) {
            // Only these two codes switch the server. Other errors on version queries fall through
            // without any action.
            if (code == -105 || code == -20004) {
                ServerConfig.getInstance().switchServer(4);
            }
        } else if (code == -105 || code == -20004) {
            ServerConfig.getInstance().switchServer(3);
        }
    }
}
