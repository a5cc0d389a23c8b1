/*
 * Holds the fallback page address for WebPageActivity and applies one fixed set of WebView
 * settings: scripts, wide viewport with overview fit, pinch zoom without on-screen controls,
 * multiple windows, default caching, DOM and database storage, an app cache in the external cache
 * directory, file access and automatic image loading. The device and response callbacks do
 * nothing.
 */
package com.zaldefen.ulifeplus.ui.webpage;

import android.webkit.WebSettings;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class WebPagePresenter extends BasePresenter<Object> {

    /**
     * Null until setLocalUri runs; WebPageActivity treats null or empty as no fallback.
     */
    private String localUri;


    public String getLocalUri() {
        return localUri;
    }


    /**
     * 配置WebView
     */
    public void configureSettings(WebSettings webSettings) {

        webSettings.setJavaScriptEnabled(true);//默认是false，设置WebView能够执行javascript脚本
        //网页适配
        webSettings.setUseWideViewPort(true);                           //支持页面与webview的适配
        webSettings.setLoadWithOverviewMode(true);                      //自适应屏幕大小

        //缩放操作
        webSettings.setSupportZoom(true);                              //支持缩放，默认为true。是下面的前提。
        webSettings.setBuiltInZoomControls(true);                      //设置WebView内置缩放控件,若为false，内置缩放功能将被禁用，WebView将不可缩放
        webSettings.setDisplayZoomControls(false);                     //此设置用于控制安卓的缩放控件是否要显示出来。隐藏得前提是BuiltInZoomControls为true。默认不隐藏。

        webSettings.setSupportMultipleWindows(true);                   //设置支持多窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);           //设置WebView使用的缓存模式，并没有禁用缓存的功能
        webSettings.setDomStorageEnabled(true);                //开启 DOM 存储API，比如localStorage使用
        webSettings.setDatabaseEnabled(true);                //开启数据库缓存API，默认是关闭的。

        // Needs external storage to be available: getExternalCacheDir returns null otherwise, and
        // getAbsolutePath on that null throws.
        String appCachePath = activity.getExternalCacheDir().getAbsolutePath();//缓存地址
        webSettings.setAppCacheEnabled(true);               //开启适用于 HTML5 的应用缓存功能
        webSettings.setAppCachePath(appCachePath);          //设置应用缓存地址
        webSettings.setAllowFileAccess(true);               //设置WebView是否允许访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//此设置决定 JavaScript 是否能打开窗口。默认false
        webSettings.setLoadsImagesAutomatically(true);        //设置WebView是否加载图片资源

    }


    @Override
    public void onResponse(ApiResult response) {

    }

    @Override
    public void onDeviceResult(String devUid, DevResult result) {

    }


    /**
     * Called from handleIntent with the intent extra, which may be null.
     */
    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }
}
