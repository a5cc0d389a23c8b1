/*
 * Builds a device request with command code 981 that lists files to delete. The constructor fills
 * the Param found in Body.DeviceParam, and getRequestDeviceParam supplies a fresh Param, so the
 * cast depends on that override.
 */
package com.obravia.platform.device.ulife.request;

import java.util.ArrayList;
import java.util.List;

public class DeleteFileFormDevRequest extends UlifeDevRequest {
    public DeleteFileFormDevRequest(String deviceId, List<String> fileNameList) {
        super(deviceId, 981);
        Param param = (Param) Body.DeviceParam;
        param.file_name_list = new ArrayList<File>();
        File file;
        // A null list leaves file_name_list empty; otherwise each name becomes one File entry, so
        // two names give two entries in input order.
        for (int i = 0; fileNameList != null; i++) {
            if (i >= fileNameList.size()) {
                break;
            }
            file = new File();
            file.a_file_name = fileNameList.get(i);
            param.file_name_list.add(file);
        }
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public List<File> file_name_list;
    }

    class File {
        public String a_file_name;
    }
}
