/*
 * Builds command 973 from a type, day, direction, file name and page size, each copied unchanged
 * into its Param.
 */
package com.obravia.platform.device.ulife.request;

public class GetFileForDayRequest extends UlifeDevRequest {
    public GetFileForDayRequest(String deviceId, int un_type, String a_day, int un_direction, String a_file_name, int un_page_size) {
        super(deviceId, 973);
        // No range or null check is made, so a null a_day or a_file_name is simply left out of the
        // JSON by Gson.
        Param param = (Param) Body.DeviceParam;
        param.un_type = un_type;
        param.a_day = a_day;
        param.un_direction = un_direction;
        param.a_file_name = a_file_name;
        param.un_page_size = un_page_size;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_type;
        public String a_day;
        public int un_direction;
        public String a_file_name;
        public int un_page_size;
    }
}
