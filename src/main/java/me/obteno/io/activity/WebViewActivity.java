/*
 * Shows a web page: onCreate reads IO_URL and TITLE from the intent and picks layout and
 * orientation from them. initView links the IOWebView to this activity, applies its settings and
 * sets the toolbar title when one is given. initData relies on webView having been set by
 * initView, then clears history and cache before loading the URL.
 */
package me.obteno.io.activity;

import app.di.ResourceIds2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.custom.view.IOWebView;
import me.obteno.io.cps.R;

/**
 * Shows the IO_URL page. With no TITLE it uses the untitled layout and follows the sensor
 * orientation. With a TITLE it is portrait only and the title goes on the action bar.
 */
public class WebViewActivity extends IOBaseActivity
{
    public IOWebView webView;
    public String url;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setScreenId(9502998);
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("IO_URL");
        title = getIntent().getStringExtra("TITLE");

        if (TextUtils.isEmpty(title))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            setContentView(R.layout.activity_web_view);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_web_view_titled);
        }
    }

    @Override
    public void initView()
    {
        if (!TextUtils.isEmpty(title))
        {
            setToolbarTitle(title);
        }

        webView = findViewById(R.id.web_view);
        webView.setActivity(this);
        webView.initSettings();
    }

    @Override
    public void initData()
    {
        // History and the whole cache, disk files included, are cleared so each opening starts
        // fresh; an empty URL leaves the view blank.
        webView.clearHistory();
        webView.clearCache(true);

        if (!TextUtils.isEmpty(url))
        {
            loadUrl(url);
        }
    }

    public void loadUrl(String url)
    {
        // Guards calls made before initView has set webView.
        if (webView != null)
        {
            webView.loadUrl(url);
        }
    }
}
