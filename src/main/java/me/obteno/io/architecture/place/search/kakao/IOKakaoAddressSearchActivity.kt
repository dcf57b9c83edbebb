/*
 * Shows an address search web page in a WebView and returns the chosen address to the calling
 * activity as an activity result. onCreate inflates the layout and stores the binding, then
 * setupViews turns on JavaScript, attaches the clients and the bridge object, and loads the page
 * from the REST client's base URL. The page calls the bridge to finish with RESULT_OK, and the
 * toolbar back button finishes with RESULT_CANCELED.
 */
package me.obteno.io.architecture.place.search.kakao

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebViewLayoutBinding
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.net.IORestClient

class IOKakaoAddressSearchActivity : IODaggerBaseActivity() {

    /**
     * Assigned in onCreate before setupViews runs, because setupViews reads it.
     */
    lateinit var dataBinding: WebViewLayoutBinding

    override fun inject() {
    }

    private fun setupViews() {
        dataBinding.toolbar.setBackClickListener { cancelAndFinish(it) }
        with(dataBinding.webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadWithOverviewMode = true
        }
        dataBinding.webView.webChromeClient = webChromeClient
        dataBinding.webView.webViewClient = webViewClient
        // The page's JavaScript can reach the JS instance under the name "shopl", and can call
        // only its @JavascriptInterface methods.
        dataBinding.webView.addJavascriptInterface(JS(), "shopl")
        val url = "${IORestClient.baseUrl()}/common/android/daum_find_address.html"
        dataBinding.webView.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        themeColor = IOApp.themeColor26
        super.onCreate(savedInstanceState)
        val inflated = WebViewLayoutBinding.inflate(layoutInflater)
        setContentView(inflated.root)
        dataBinding = inflated
        setupViews()
    }

    private fun cancelAndFinish(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    inner class AddressWebViewClient : WebViewClient() {

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            // When a page request gets an HTTP error response, the zoom is reset to 100 percent.
            view?.setInitialScale(100)
        }
    }

    inner class JS {

        // Called by the address search page with the selected address
        @JavascriptInterface
        fun processDATA(address: String) {
            // The caller reads the address back from this result intent under the key
            // "EXTRA_KEY_DATA".
            val resultIntent = Intent().apply {
                putExtra("EXTRA_KEY_DATA", address)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Each read of this property builds a new client, and setupViews reads it once.
     */
    private val webViewClient
        get() = AddressWebViewClient()

    private val webChromeClient
        get() = createWebChromeClient()

    private fun createWebChromeClient() = WebChromeClient()
}
