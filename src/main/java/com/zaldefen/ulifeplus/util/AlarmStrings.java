/*
 * Turns numeric alarm type codes into localized text from the app's string resources.
 * getAlarmString picks a message template and fills in the caller's head text through
 * String.format, while getAlarmTypeString returns only a short type label. Both switches share
 * most codes, but getAlarmTypeString has no cases for 51 to 59, 1000 or 1001, so those get the
 * video motion label there. Any code that neither method lists, such as 5, falls back to the video
 * motion string.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;

import com.zaldefen.ulifeplus.R;

public class AlarmStrings {
    /**
     * Codes 0 and 1 share one message, as do the pairs 6/7, 8/9, 10/11 and 12/22; every other
     * listed code has its own message.
     */
    public static String getAlarmString(Context context, int alarmType, String head){

        int id = R.string.alarm_temprature;
        switch (alarmType){
            case 0:
            case 1:
                id = R.string.alarm_video_motion;
                break;
            case 2:
                id = R.string.alarm_pir_motion;
                break;
            case 3:
                id = R.string.alarm_pir_video_motion;
                break;
            case 4:
                id = R.string.alarm_voice_motion;
                break;
            case 6:
            case 7:
                id = R.string.alarm_temprature;
                break;
            case 8:
            case 9:
                id = R.string.alarm_hum;
                break;
            case 10:
            case 11:
                id = R.string.alarm_wbgt;
                break;
            case 12:
            case 22:
                id = R.string.alarm_calling;
                break;
            case 20:
                id = R.string.alarm_battery_level_low;
                break;
            case 18:
                id = R.string.alarm_online;
                break;
            case 31:
                id = R.string.food_not_enough;
                break;
            case 32:
                id = R.string.food_exit_jam;
                break;
            case 33:
                id = R.string.food_bowl_in_failed;
                break;
            case 34:
                id = R.string.food_bowl_stuck;
                break;
            case 35:
                id = R.string.food_bowl_out_failed;
                break;
            case 36:
                id = R.string.food_bowl_out;
                break;
            case 37:
                id = R.string.food_bowl_out_finish;
                break;
            case 38:
                id = R.string.food_bowl_in;
                break;
            case 39:
                id = R.string.food_bowl_in_finish;
                break;
            case 40:
                id = R.string.food_too_much;
                break;
            case 41:
                id = R.string.food_bowl_not_in_wait;
                break;
            case 42:
                id = R.string.food_bowl_can_be_take;
                break;
            // Codes 51 to 54, 56 and 59, and the 1000 and 1001 cases below, are handled only in
            // this method.
            case 56:
                id = R.string.iot_alarm_pir_alarm;
                break;
            case 51:
                id = R.string.iot_alarm_low_battery;
                break;
            case 52:
                id = R.string.iot_alarm_door_open;
                break;
            case 53:
                id = R.string.iot_alarm_door_close;
                break;
            case 54:
                id = R.string.iot_alarm_door_break;
                break;
            case 59:
                id = R.string.iot_alarm_sos_alarm;
                break;
            case 1000:
                id = R.string.alarm_cloud_expire;
                break;
            case 1001:
                id = R.string.alarm_cloud_about_to_expire;
                break;
            // Unlisted codes, for example 5, 13 to 17, 19, 21, 23 to 30, 43 to 50, 55, 57 and 58,
            // get the video motion message rather than an error.
            default:
                id = R.string.alarm_video_motion;
                break;
        }

        // The chosen template is expected to hold a format slot for head; String.format ignores
        // extra arguments, so a template without a slot comes back unchanged.
        return String.format(context.getString(id),head);
    }

    /**
     * Groups codes as getAlarmString does, except that 12 and 22 are separate cases here that
     * return the same label. Code 20 maps to alarm_battery_low rather than
     * alarm_battery_level_low.
     */
    public static String getAlarmTypeString(Context context,int type){
        int id = R.string.alarm_type_temprature;
        switch (type){
            case 0:
            case 1:
                id = R.string.alarm_type_video_motion;
                break;
            case 2:
                id = R.string.alarm_type_pir_motion;
                break;
            case 3:
                id = R.string.alarm_type_pir_video_motion;
                break;
            case 4:
                id = R.string.alarm_type_voice_motion;
                break;
            case 6:
            case 7:
                id = R.string.alarm_type_temprature;
                break;
            case 8:
            case 9:
                id = R.string.alarm_type_hum;
                break;
            case 10:
            case 11:
                id = R.string.alarm_type_wbgt;
                break;
            case 12:
                id = R.string.alarm_type_calling;
                break;
            case 20:
                id = R.string.alarm_battery_low;
                break;
            case 18:
                id = R.string.alarm_type_online;
                break;
            case 31:
                id = R.string.food_not_enough;
                break;
            case 32:
                id = R.string.food_exit_jam;
                break;
            case 33:
                id = R.string.food_bowl_in_failed;
                break;
            case 34:
                id = R.string.food_bowl_stuck;
                break;
            case 35:
                id = R.string.food_bowl_out_failed;
                break;
            case 36:
                id = R.string.food_bowl_out;
                break;
            case 37:
                id = R.string.food_bowl_out_finish;
                break;
            case 38:
                id = R.string.food_bowl_in;
                break;
            case 39:
                id = R.string.food_bowl_in_finish;
                break;
            case 40:
                id = R.string.food_too_much;
                break;
            case 41:
                id = R.string.food_bowl_not_in_wait;
                break;
            case 42:
                id = R.string.food_bowl_can_be_take;
                break;
            case 22:
                id = R.string.alarm_type_calling;
                break;
            // Besides the unlisted small codes, 51 to 59, 1000 and 1001 land here too.
            default:
                id = R.string.alarm_type_video_motion;
                break;
        }

        // Returns the label without formatting, so no head text is inserted.
        return context.getString(id);
    }
}
