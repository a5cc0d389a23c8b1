/*
 * Fetches the VR demo clip for VrDemoActivity and reports its local path back through the view
 * callback. downloadVideo first checks the external download folder, and an existing file is
 * reported at once within the same call. Otherwise a loading indicator is shown and OkGo writes
 * the response into that folder. Success reports the path and hides the indicator, while failure
 * calls onComplete. The device and API result hooks are empty.
 */
package com.zaldefen.ulifeplus.ui.vr;

import android.os.Environment;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import ulife.zaldefen.com.loglib.AppLogger;

import java.io.File;

public class VrDemoPresenter extends BasePresenter<VrCallbacks.Callback> {

    @Override
    public void onDeviceResult(String uid, DevResult result) {

    }

    @Override
    public void onResponse(ApiResult result) {

    }

    public void downloadVideo(String path, String fileName) {
        final String dir = Environment.getExternalStorageDirectory() + "/download/"; // /storage/emulated/0 on a phone
        File file = new File(dir + fileName);
        AppLogger.log("vrdemo", " : " + file.exists() + file.getAbsolutePath());
        // Existence alone decides, and the same file name is used on every launch.
        if (file.exists()) {
            view.onResult(dir + fileName);
            return;
        }
        showLoading();
        OkGo.<File>get(path)
                .tag(this)
                .execute(new FileCallback(dir, fileName) {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(Response<File> response) {
                        // file 即为文件数据，文件保存在指定目录
                        OkGo.getInstance().cancelAll();
                        if (view != null) {
                            view.onResult(dir + fileName);
                            hideLoading();
                        }
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        //文件下载开始
                    }

                    @Override
                    public void onError(Response<File> response) {
                        //文件下载失败
                        if (view != null) {
                            view.onComplete();
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        //这里回调下载进度
                    }
                });
    }
}
