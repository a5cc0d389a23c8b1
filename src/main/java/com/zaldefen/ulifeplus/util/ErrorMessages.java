/*
 * Turns numeric error codes into localized message strings from the app's resources.
 * getErrorMessage goes straight to the general table in lookupErrorMessage. getRecordErrorMessage
 * first checks a small set of positive codes for manual recording, then falls back to the same
 * table. Every string is fetched through getResourceString, which reads from the shared
 * application instance. Codes in neither table yield the generic request-failed text rather than
 * null.
 */
package com.zaldefen.ulifeplus.util;

import android.text.TextUtils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;

/**
 * 错误工具类
 */

public class ErrorMessages {

    /**
     * Plain delegation, so positive codes 2 to 6 hit the default branch here and return the
     * request-failed text, unlike getRecordErrorMessage.
     */
    public static String getErrorMessage(int error) {
        return lookupErrorMessage(error);
    }


    /**
     * Checks record-specific codes 2 to 6 first. For example, error 4 returns the no-space text,
     * while error 7 or -105 falls through to lookupErrorMessage.
     */
    public static String getRecordErrorMessage(int error) {
        // Starts as null so codes outside 2..6 leave it empty and trigger the fallback below.
        String errorMsg = null;
        switch (error) {
            case 2:
                // Each record case takes a manual_record_* string, and break stops the next case
                // from overwriting the chosen text.
                errorMsg = getResourceString(R.string.manual_record_not_card);
                break;
            case 3:
                errorMsg = getResourceString(R.string.manual_record_card_error);
                break;
            case 4:
                errorMsg = getResourceString(R.string.manual_record_not_space);
                break;
            case 5:
                errorMsg = getResourceString(R.string.manual_record_recording);
                break;
            case 6:
                errorMsg = getResourceString(R.string.manual_record_frequently_opr);
                break;
        }
        // Because this checks for empty rather than null, a record code whose resource string is
        // empty is also sent to the general table, where it reaches the default text.
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }

        // Reached for any code outside 2..6, so record callers also get the general negative
        // codes; -10086, for instance, returns error_code_10086.
        return lookupErrorMessage(error);

    }

    /**
     * 根据错误码查找对应的提示文字，未知错误码返回请求失败提示
     */
    private static String lookupErrorMessage(int error) {
        // Declared without a value; every branch, default included, assigns it, and the compiler
        // checks this before the return.
        String errorMsg;

        // Keys are negative codes, and each resource name carries the code's digits without the
        // sign, so -10085 maps to error_code_10085.
        switch (error) {
            case -105:
                errorMsg = getResourceString(R.string.error_code_105);
                break;
            case -106:
                errorMsg = getResourceString(R.string.error_code_106);
                break;
            case -10085:
                errorMsg = getResourceString(R.string.error_code_10085);
                break;
            case -10086:
                errorMsg = getResourceString(R.string.error_code_10086);
                break;
            case -10087:
                errorMsg = getResourceString(R.string.error_code_10087);
                break;
            case -10088:
                errorMsg = getResourceString(R.string.error_code_10088);
                break;
            case -10089:
                errorMsg = getResourceString(R.string.error_code_10089);
                break;
            case -10090:
                errorMsg = getResourceString(R.string.error_code_10090);
                break;
            case -10091:
                errorMsg = getResourceString(R.string.error_code_10091);
                break;
            case -10092:
                errorMsg = getResourceString(R.string.error_code_10092);
                break;
            case -10093:
                errorMsg = getResourceString(R.string.error_code_10093);
                break;
            // Sits between -10093 and -10094 out of numeric order, which does not matter because
            // switch matching does not depend on case order.
            case -10030:
                errorMsg = getResourceString(R.string.error_code_10030);
            break;
            case -10094:
                errorMsg = getResourceString(R.string.error_code_10094);
                break;
            case -10095:
                errorMsg = getResourceString(R.string.error_code_10095);
                break;
            case -10096:
                errorMsg = getResourceString(R.string.error_code_10096);
                break;
            case -10097:
                errorMsg = getResourceString(R.string.error_code_10097);
                break;
            case -10098:
                errorMsg = getResourceString(R.string.error_code_10098);
                break;
            case -10099:
                errorMsg = getResourceString(R.string.error_code_10099);
                break;
            case -80020:
                errorMsg = getResourceString(R.string.error_code_80020);
                break;
            case -103:
                errorMsg = getResourceString(R.string.error_code_103);
                break;
            case -101:
                errorMsg = getResourceString(R.string.error_code_101);
                break;
            case -80004:
                errorMsg = getResourceString(R.string.error_code_80004);
                break;
            case -80009:
                errorMsg = getResourceString(R.string.error_code_80009);
                break;
            case -80010:
                errorMsg = getResourceString(R.string.error_code_80010);
                break;
            case -10000:
                errorMsg = getResourceString(R.string.error_code_10000);
                break;
            case -80002:
                errorMsg = getResourceString(R.string.error_code_80002);
                break;
            case -80017:
                errorMsg = getResourceString(R.string.error_code_80017);
                break;
            case -80018:
                errorMsg = getResourceString(R.string.error_code_80018);
                break;
            case -10100:
                errorMsg = getResourceString(R.string.error_code_10100);
                break;
            case -10101:
                errorMsg = getResourceString(R.string.error_code_10101);
                break;
            case -10102:
                errorMsg = getResourceString(R.string.error_code_10102);
                break;

            case -10103:
                errorMsg = getResourceString(R.string.error_code_10103);
                break;
            case -10104:
                errorMsg = getResourceString(R.string.error_code_10104);
                break;
            case -10105:
                errorMsg = getResourceString(R.string.error_code_10105);
                break;
            // Falls through: -10106 and -10107 share one message, error_code_10106.
            case -10106:
            case -10107:
                errorMsg = getResourceString(R.string.error_code_10106);
                break;
            case -10108:
                errorMsg = getResourceString(R.string.error_code_10108);
                break;
            case -10109:
                errorMsg = getResourceString(R.string.error_code_10109);
                break;
            case -10110:
                errorMsg = getResourceString(R.string.error_code_10110);
                break;

            // Codes in this range with no case, such as -80008 and -80011, take the default
            // branch.
            case -80000:
                errorMsg = getResourceString(R.string.error_code_80000);
                break;
            case -80001:
                errorMsg = getResourceString(R.string.error_code_80001);
                break;
            case -80003:
                errorMsg = getResourceString(R.string.error_code_80003);
                break;
            case -80005:
                errorMsg = getResourceString(R.string.error_code_80005);
                break;
            case -80006:
                errorMsg = getResourceString(R.string.error_code_80006);
                break;
            case -80007:
                errorMsg = getResourceString(R.string.error_code_80007);
                break;
            case -80012:
                errorMsg = getResourceString(R.string.error_code_80012);
                break;

            case -80013:
                errorMsg = getResourceString(R.string.error_code_80013);
                break;
            case -80014:
                errorMsg = getResourceString(R.string.error_code_80014);
                break;
            case -80015:
                errorMsg = getResourceString(R.string.error_code_80015);
                break;
            case -80016:
                errorMsg = getResourceString(R.string.error_code_80016);
                break;
            case -80019:
                errorMsg = getResourceString(R.string.error_code_80019);
                break;


            case -80021:
                errorMsg = getResourceString(R.string.error_code_80021);
                break;
            // The -70000 to -70005 cases are spread out of order, with -70002 listed last, but
            // each still has its own case.
            case -70000:
                errorMsg = getResourceString(R.string.error_code_70000);
                break;
            case -70001:
                errorMsg = getResourceString(R.string.error_code_70001);
                break;
            case -70003:
                errorMsg = getResourceString(R.string.error_code_70003);
                break;
            case -70004:
                errorMsg = getResourceString(R.string.error_code_70004);
                break;
            case -80022:
                errorMsg = getResourceString(R.string.error_code_80022);
                break;
            case -70005:
                errorMsg = getResourceString(R.string.error_code_70005);
                break;
            case -70002:

                errorMsg = getResourceString(R.string.error_code_70002);
                break;
            // -20000 through -20008 form a contiguous block, each with its own resource.
            case -20000:
                errorMsg = getResourceString(R.string.error_code_20000);
                break;
            case -20001:
                errorMsg = getResourceString(R.string.error_code_20001);
                break;
            case -20002:
                errorMsg = getResourceString(R.string.error_code_20002);
                break;
            case -20003:
                errorMsg = getResourceString(R.string.error_code_20003);
                break;
            case -20004:
                errorMsg = getResourceString(R.string.error_code_20004);
                break;
            case -20005:
                errorMsg = getResourceString(R.string.error_code_20005);
                break;

            case -20006:
                errorMsg = getResourceString(R.string.error_code_20006);
                break;
            case -20007:
                errorMsg = getResourceString(R.string.error_code_20007);
                break;
            case -20008:
                errorMsg = getResourceString(R.string.error_code_20008);
                break;
            // Any unlisted code, including zero and every positive value, ends here, so callers
            // always get a string from resources.
            default:
                errorMsg = getResourceString(R.string.request_failed);
                break;
        }

        return errorMsg;

    }

    /**
     * Requires UlifeplusApp.instance to be set before any lookup. The text comes from that
     * context's resources, so it follows its locale configuration.
     */
    private static String getResourceString(int resId) {
        return UlifeplusApp.instance.getString(resId);
    }
}
