/*
 * Shows a help-center page in a WebView. onCreate inflates the binding, turns on JavaScript and
 * overview mode, and installs the clients. It then builds the URL from the intent's help type
 * extra and the user's language, and loads it only when both resolve; otherwise the WebView stays
 * blank. Both the on-screen back button and system back step back through WebView history first,
 * and finish the activity only when there is no history left. The nested client resets the page
 * scale whenever an HTTP error response arrives.
 */
package me.obteno.io.ui.help

import me.obteno.io.ui.base.BaseActivity
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityHelpWebViewBinding
import me.obteno.core.config.app.AppConfig
import app.resources2.ViewIds
import unnamed.AppLogger
import me.obteno.io.cps.R

@Suppress("SetJavaScriptEnabled")
@AndroidEntryPoint(BaseActivity::class)
class HelpWebViewActivity : Hilt_HelpWebViewActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: ActivityHelpWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor)

        dataBinding = ActivityHelpWebViewBinding.inflate(layoutInflater).also {
            // The root view is set before the WebView is configured, and all configuration
            // finishes before loadUrl runs further down.
            setContentView(it.root)
            it.webView.settings.also { webSettings ->
                webSettings.javaScriptEnabled = true
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.loadWithOverviewMode = true
            }
            it.webView.webChromeClient = createChromeClient()
            it.webView.webViewClient = createWebViewClient()
        }

        // Null when the type extra is missing or of the wrong type, or when the user language has
        // no matching entry; nothing is loaded in that case.
        val url = buildHelpUrl()
        if (url != null) {
            AppLogger.logTaggedDebug(
                tag = "HelpWebViewActivity",
                message = "load url: $url",
            )

            dataBinding.webView.loadUrl(url)
        }

        dataBinding.backButton.setOnClickListener {
            onBackClick()
        }
        // Registered with this activity as the lifecycle owner, so the callback is removed on
        // destroy; while registered it takes every system back press.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
    }

    private fun createChromeClient(): WebChromeClient {
        return WebChromeClient()
    }

    private fun createWebViewClient(): WebViewClient {
        return HelpWebViewClient()
    }

    private fun buildHelpUrl(): String? {
        // API 33 added the typed getSerializableExtra overload; older versions use the untyped
        // call plus a safe cast, so an extra of another type also yields null.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_KEY_TYPE", HelpWebViewType::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_KEY_TYPE") as? HelpWebViewType
        } ?: return null

        // For example, a userLanguage of "ZH_TW" matches TW ignoring case and yields "zh-TW";
        // "en-US" matches nothing and ends the method with null.
        val language = HelpWebViewLanguage.findPrimaryCode(
            locale = AppConfig.userLanguage
        ) ?: return null

        // type.route already starts with a slash, so INTRO_CHAT with "ja" appends
        // "/help/intro-chat?lang=ja" to the base address.
        return "https://help-center.example" + type.route + "?lang=$language"
    }

    private fun onBackClick() {
        if (dataBinding.webView.canGoBack()) {
            dataBinding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Same rule as onBackClick, so the on-screen and system back buttons behave the same.
     */
    private fun handleBackPress() {
        if (dataBinding.webView.canGoBack()) {
            dataBinding.webView.goBack()
        } else {
            finish()
        }
    }

    inner class HelpWebViewClient : WebViewClient() {

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // onReceivedHttpError also fires for failing subresources, so any such response resets
            // the view to 100 percent scale.
            view?.setInitialScale(100)
        }
    }
}
