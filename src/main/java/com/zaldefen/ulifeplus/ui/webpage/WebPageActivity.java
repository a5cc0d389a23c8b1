/*
 * Shows a web page whose title, address and optional local fallback address come from the launch
 * intent. handleIntent stores the fallback in the presenter and has the presenter configure the
 * WebView settings. It then installs the page and chrome callbacks and loads the address. A load
 * error, or a title containing 404, 500 or error, switches the WebView to the fallback when one is
 * set. The back key walks the web history unless the fallback page is showing.
 */
package com.zaldefen.ulifeplus.ui.webpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * WebPageActivity: 展示网页的Activity
 */
public class WebPageActivity extends BaseActivity<WebPagePresenter> {


    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.webView)
    WebView mWebView;


    @OnClick(R.id.back_img)
    public void onViewClicked() {

        onBackPressed();
    }

    /**
     * Launches WebPageActivityCM, not this class; the three extra keys must match the ones read in
     * handleIntent.
     */
    public static void startWebPage(Activity activity, String title, String pageUri, String localUri) {


        Intent intent = new Intent(activity, WebPageActivityCM.class);
        intent.putExtra("EXTRA_PAGE_TITLE", title);
        intent.putExtra("EXTRA_URL", pageUri);
        intent.putExtra("EXTRA_LOCAL_URI", localUri);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {

        String localUri = intent.getStringExtra("EXTRA_LOCAL_URI");
        String pageTitle = intent.getStringExtra("EXTRA_PAGE_TITLE");
        String mPageUri = intent.getStringExtra("EXTRA_URL");
        // This must run before the WebView callbacks are installed, because the error, title and
        // back-key handling all read the fallback from the presenter.
        presenter.setLocalUri(localUri);


        mTextTitle.setText(pageTitle);

        //WebView加载web资源

        WebSettings webSettings = mWebView.getSettings();
        presenter.configureSettings(webSettings);

        // 处理页面加载过程的回调
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AppLogger.log("WebPageActivity", "onPageStarted");
                // hideLoading2 runs first; it is the same call onPageFinished uses to end the
                // indicator.
                hideLoading2();
                super.onPageStarted(view, url, favicon);
                showLoading();
                AppLogger.log("WebPageActivity", "showLoading");
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                AppLogger.log("WebPageActivity", "onPageFinished");

                super.onPageFinished(view, url);
                //当webView加载完毕就取消缓冲对话框的显示
                hideLoading2();

                AppLogger.log("WebPageActivity", "dismissLoading");
            }

            // 失败处理：有本地页面时改为加载本地页面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLogger.log("WebPageActivity", "onReceivedError >>> errorCode=" + errorCode);
                // With no fallback set, the error is only logged.
                if (!TextUtils.isEmpty(presenter.getLocalUri())) {
                    view.loadUrl(presenter.getLocalUri());
                }

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                AppLogger.log("WebPageActivity", "shouldOverrideUrlLoading");
                // Returning false lets the WebView load each link itself, in this view.
                return false;


            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                AppLogger.log("WebPageActivity", "onProgressChanged >>> newProgress=" + newProgress);
            }

            // 根据网页标题判断跳转（后端出错）
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AppLogger.log("WebPageActivity", "onReceivedTitle >>> title=" + title);
                // Example: the title 'Server Error' lowercases to 'server error' and triggers the
                // fallback; '404' and '500' are matched anywhere in the title.
                if (!TextUtils.isEmpty(presenter.getLocalUri()) && !TextUtils.isEmpty(title)) {
                    if (title.contains("404") || title.contains("500") || title.toLowerCase().contains("error")) { //这里仅仅是判断了标题
                        view.loadUrl(presenter.getLocalUri());
                    }
                }
            }
        });

        // 载入URL
        mWebView.loadUrl(mPageUri);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webpage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class runs its own teardown.
        if (mWebView != null)
            mWebView.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键：不在本地页面时网页后退
        AppLogger.log("WebPageActivity", "mWebView.getUrl()=" + mWebView.getUrl());
        AppLogger.log("WebPageActivity", "mPresenter.getLocalUri()=" + presenter.getLocalUri());
        // TextUtils.equals treats two nulls as equal. On the fallback page, or when there is no
        // web history, the key goes to the base class handling, so back never returns from the
        // fallback to the page that failed.
        if (!TextUtils.equals(mWebView.getUrl(), presenter.getLocalUri())) {
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
