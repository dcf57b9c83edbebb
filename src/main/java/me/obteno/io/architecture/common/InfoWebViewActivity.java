/*
 * Shows a dashboard web page inside the app. onCreate reads the IO_URL extra as a path and puts
 * one of two hosts in front of it, using the QA host only when the REST client's base URL matches
 * the QA platform. It then reads TITLE and inflates the layout. initView binds the toolbar and web
 * view, and initData clears history and cache before loading the built URL. initView must
 * therefore run before initData, or webView is null there.
 */
package me.obteno.io.architecture.common;

import app.di.ResourceIds2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import me.obteno.io.base.IOBaseActivity;

import dagger.hilt.android.AndroidEntryPoint;

import me.obteno.io.IOApp;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOWebView;
import me.obteno.io.net.IORestClient;
import me.obteno.io.cps.R;

@AndroidEntryPoint(IOBaseActivity.class)
public class InfoWebViewActivity extends Hilt_InfoWebViewActivity {

    public IOSubToolBarV2View toolBar;
    public IOWebView webView;

    public String url;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which applies it to the status bar.
        themeColor = IOApp.themeColor23;
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("IO_URL");

        // This is an exact string comparison: any other base URL, including a QA address with a
        // trailing slash, falls through to the second host.
        if ("https://qa.platform.example".equals(IORestClient.getBaseUrl())) {
            url = "https://qa-dashboard.platform.example" + url;
        } else {
            url = "https://dashboard.fieldsales.example" + url;
        }

        // A missing TITLE extra switches the toolbar to close-only mode in initView.
        title = getIntent().getStringExtra("TITLE");
        setContentView(R.layout.activity_info_web_view);
    }

    @Override
    public void initView() {
        toolBar = findViewById(R.id.sub_tool_bar);
        if (toolBar != null) {
            if (!TextUtils.isEmpty(title)) {
                toolBar.setTitle(title);
                toolBar.setRightClickListener(this::onBackClick);
            } else {
                toolBar.getRightBtn().setVisibility(View.GONE);
                toolBar.setBackClickListener(this::onCloseClick);
            }
        }
        webView = findViewById(R.id.web_view);
        webView.setActivity(this);
        webView.initSettings();
    }

    public final void onBackClick(View view) {
        finish();
    }

    public final void onCloseClick(View view) {
        finish();
    }

    @Override
    public void initData() {
        webView.clearHistory();
        // Passing true also drops the disk cache, so the page is fetched anew.
        webView.clearCache(true);
        if (!TextUtils.isEmpty(url)) {
            loadPageUrl(url);
        }
    }

    public void loadPageUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
