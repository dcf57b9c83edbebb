/*
 * WebView that turns page JavaScript alerts and confirms into native dialogs, logs page and
 * request events, and drives the hosting activity's progress indicator. It also exposes a small
 * JavaScript bridge named IOBridge. After construction, initSettings must be called to install
 * both clients, enable JavaScript, DOM storage and cookies, and register the bridge. setActivity
 * must be called for progress and finish calls to reach an activity. Progress is shown when a page
 * starts and hidden on any resource load, page finish or error. Bridge calls arrive off the UI
 * thread and are posted to a main-looper Handler before they touch the view or activity.
 */
package me.obteno.io.custom.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import logging.Logger;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.util.FuncSet;

public class IOWebView extends WebView {

    public Context context;

    public static final String TAG = "IOWebView";

    /**
     * Builds its dialogs from the WebView's context; alert and confirm are handled here, and
     * prompt keeps the default behaviour.
     */
    public class AlertWebChromeClient extends WebChromeClient {

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * The dialog cannot be cancelled, so the user must press OK, which resolves result.
         * Returning true tells the WebView the app is showing the dialog itself.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            new AlertDialog.Builder(view.getContext())
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {result.confirm();})
                .setCancelable(false)
                .create()
                .show();

            return true;
        }

        /**
         * OK confirms and Cancel cancels, so the page's confirm() receives true or false.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

            new AlertDialog.Builder(view.getContext())
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {result.confirm();})
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {result.cancel();})
                .setCancelable(false)
                .create()
                .show();

            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    /**
     * Logs its callbacks through Logger under this view's tag and shows or hides the activity's
     * progress around page loads.
     */
    public class LogWebViewClient extends WebViewClient {

        public void logDebug(String message){
            Logger.d(IOWebView.getLogTag(), message);
        }

        public void logError(String message){
            Logger.e(IOWebView.getLogTag(), message);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);

            logDebug("onFormResubmission : dontResend : " + dontResend.toString() + "   / resend : " + resend.toString());

        }

        /**
         * Hides progress as soon as any resource loads, so the indicator can disappear before
         * onPageFinished.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            logDebug("onLoadResource : " + url);

            if(IOWebView.getActivity(IOWebView.this) != null){
                IOWebView.getActivity(IOWebView.this).hideProgress();
            }

        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            logDebug("onPageCommitVisible : " + url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            logDebug("onPageFinished : " + url);

            if(IOWebView.getActivity(IOWebView.this) != null){
                IOWebView.getActivity(IOWebView.this).hideProgress();
            }

        }

        /**
         * activity is null until setActivity is called; in that case the progress calls are
         * skipped.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            logDebug("onPageStarted : " + url + "    / bitmap ?" + (favicon != null));

            if(IOWebView.getActivity(IOWebView.this) != null){
                IOWebView.getActivity(IOWebView.this).showProgress();
            }


        }

        /**
         * Hides progress for any failed request, including sub-resources, then logs the request
         * and the error.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            logDebug("onReceivedError ");

            if(IOWebView.getActivity(IOWebView.this) != null){
                IOWebView.getActivity(IOWebView.this).hideProgress();
            }

            if(request != null){
                logError("WebResourceRequest : " + request.toString());
                logError("WebResourceRequest : " + request.getMethod());
                logError("WebResourceRequest : " + request.getUrl());

                Map<String, String> headers = request.getRequestHeaders();
                for(Map.Entry<String, String> entry : headers.entrySet()){
                    logError("WebResourceRequest Headers : " + entry.getKey() + " / " + entry.getValue());
                }
            }

            if(error != null){
                logError("WebResourceError : " + error.toString());
                logError("WebResourceError : " + error.getErrorCode());
                logError("WebResourceError : " + error.getDescription());

                // Only a main-frame failure clears form data and back history, so a failed image
                // or script leaves navigation history intact.
                if(request != null && request.isForMainFrame()){
                    view.clearFormData();
                    view.clearHistory();
                }

            }

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            logDebug("onReceivedHttpError");

            if(request != null){

                logError("WebResourceRequest : " + request.toString());
                logError("WebResourceRequest : " + request.getMethod());
                logError("WebResourceRequest : " + request.getUrl());

                Map<String, String> headers = request.getRequestHeaders();
                for(Map.Entry<String, String> entry : headers.entrySet()){
                    logError("WebResourceRequest Headers : " + entry.getKey() + " / " + entry.getValue());
                }
            }

            if(errorResponse != null){
                logError("WebResourceResponse : " + errorResponse.toString());
                logError("WebResourceResponse : " + errorResponse.getEncoding());
                logError("WebResourceResponse : " + errorResponse.getMimeType());
                logError("WebResourceResponse : " + errorResponse.getStatusCode());

                Map<String, String> headers = errorResponse.getResponseHeaders();
                for(Map.Entry<String, String> entry : headers.entrySet()){
                    logError("WebResourceResponse Headers : " + entry.getKey() + " / " + entry.getValue());
                }

            }

        }

        /**
         * Logs each request and whatever the default implementation returns, then returns that
         * unchanged; WebView calls this off the UI thread.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            logDebug("shouldInterceptRequest : ");

            if(request != null){

                logError("WebResourceRequest : " + request.toString());
                logError("WebResourceRequest : " + request.getMethod());
                logError("WebResourceRequest : " + request.getUrl());

                Map<String, String> headers = request.getRequestHeaders();
                for(Map.Entry<String, String> entry : headers.entrySet()){
                    logError("WebResourceRequest Headers : " + entry.getKey() + " / " + entry.getValue());
                }
            }

            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            if(response != null){

                logError("WebResourceResponse : " + response.toString());
                logError("WebResourceResponse : " + response.getEncoding());
                logError("WebResourceResponse : " + response.getMimeType());
                logError("WebResourceResponse : " + response.getStatusCode());

                Map<String, String> headers = response.getResponseHeaders();
                for(Map.Entry<String, String> entry : headers.entrySet()){
                    logError("WebResourceResponse Headers : " + entry.getKey() + " / " + entry.getValue());
                }
            }


            return response;

        }

        /**
         * Returning true cancels the navigation. Example: with secure documents on, a Drive viewer
         * link without embedded=true is dropped, while the same link with embedded=true goes to
         * the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();

            if(FuncSet.useSecureDocument() && url.startsWith("https://drive.google.com/viewerng") && !url.contains("embedded=true")) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }

    }

    /**
     * Registered as IOBridge. Only methods annotated with JavascriptInterface are callable from
     * page script, and they run on a WebView background thread.
     */
    public class JsBridge
    {

        /**
         * Helpers run on the main thread via mainHandler; finish is skipped while no activity is
         * set.
         */
        public final void finishActivity(){

            if(IOWebView.getActivity(IOWebView.this) != null) {
                IOWebView.getActivity(IOWebView.this).finish();
            }

        }

        /**
         * Goes through this class's loadUrl, so an empty URL is ignored.
         */
        public final void loadUrlInView(String url){

            IOWebView.getSelf(IOWebView.this).loadUrl(url);

        }

        /**
         * Rejects any URL whose scheme is not http or https, then loads it on the main thread.
         * Example: an https URL loads, while a javascript: URL is logged and ignored.
         */
        @JavascriptInterface
        public void gotoLink(String url){

            if(!isWebLink(url)) {
                Logger.i(TAG, "gotoLink ignored " + url);
                return;
            }

            mainHandler.post(() -> {loadUrlInView(url);});
        }

        /**
         * Trims before parsing so leading spaces do not hide the scheme; the comparison ignores
         * case, so HTTPS passes too.
         */
        private boolean isWebLink(String url){

            if(TextUtils.isEmpty(url)) {
                return false;
            }

            String scheme = Uri.parse(url.trim()).getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }

        /**
         * Posted because the activity may only be finished from the main thread, and this call
         * arrives from the bridge thread.
         */
        @JavascriptInterface
        public void finish(){

            mainHandler.post(() -> {finishActivity();});
        }



    }

    public static String getLogTag(){

        return IOWebView.TAG;
    }

    /**
     * Static accessors through which the inner classes reach the outer instance's activity and
     * self.
     */
    public static IOBaseActivity getActivity(IOWebView instance){
        return instance.activity;
    }

    public static IOWebView getSelf(IOWebView instance){
        return instance.self;
    }

    public IOWebView self;

    public String url = "";
    public IOBaseActivity activity = null;
    public AlertDialog alertDialog = null;

    public JsBridge jsBridge;
    /**
     * Bound to the main looper so bridge calls can hop to the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());



    public IOWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.self = this;

    }

    public void initSettings(){

        setWebViewClient(new LogWebViewClient());
        setWebChromeClient(new AlertWebChromeClient());

        // An exception from any settings call is logged, and the bridge is still registered
        // afterwards.
        try {
            WebSettings webSettings = getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(false);

                // Accepts first-party cookies and this view's third-party cookies, and loads mixed
                // content under the compatibility mode.
                final CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                cookieManager.setAcceptThirdPartyCookies(this, true);

        }
        catch (Exception e){
            Logger.logException(e);
        }

        jsBridge = new JsBridge();
        // The name becomes the JavaScript object the page calls, as IOBridge.gotoLink(url) or
        // IOBridge.finish().
        self.addJavascriptInterface(jsBridge, "IOBridge");
    }


    public void setActivity(IOBaseActivity activity){
        this.activity = activity;
    }

    public void setUrl(String url){

        this.url = url;

    }

    /**
     * Logs every call, then drops null or empty URLs instead of passing them to the WebView.
     */
    @Override
    public void loadUrl(String url) {

        Logger.i(TAG, "loadUrl " + (url != null ? url : "null"));

        if(TextUtils.isEmpty(url)) {
            return;
        }

        super.loadUrl(url);
    }


}
