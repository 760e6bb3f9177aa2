/*
 * Shows a single web page, taking its address from the "web_view_url" intent extra or, failing
 * that, from a deep link query. When device controls are set up, the WebView gets its settings and
 * two clients, and then loads the page. The navigation client keeps http links in the same view
 * and hands market links to another app. The chrome client passes load progress to the view and
 * page titles to the activity. Back presses step through page history before closing, and the
 * WebView is detached and destroyed with the activity.
 */
package com.alvonia.cloud.ui.app

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.cloud.PhoneBoundViewModel
import app.cloud.ToastUtil
import app.cloud.WebViewBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

class WebViewActivity : BaseActivity<PhoneBoundViewModel, WebViewBinding>() {

    override fun createViewModel(): PhoneBoundViewModel {
        return obtainActivityViewModel()
    }

    override fun createBinding(): WebViewBinding {
        return WebViewBinding.inflate(layoutInflater)
    }

    fun releaseWebView() {
        // The check lets this run even if the binding was never inflated. The view is removed from
        // its parent before it is destroyed.
        if (isBindingInitialized()) {
            (binding.webview.parent as ViewGroup).removeView(binding.webview)
            binding.webview.stopLoading()
            binding.webview.removeAllViews()
            binding.webview.destroy()
        }
    }

    var url: String? = null
    fun configureSettings(webView: WebView) {
        val settings: WebSettings = webView.settings
        settings.allowUniversalAccessFromFileURLs = false
        settings.mediaPlaybackRequiresUserGesture = false
        settings.builtInZoomControls = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.blockNetworkImage = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.allowFileAccess = true
    }

    /**
     * Back first walks the WebView's history, and the activity closes only when no earlier page
     * remains.
     */
    override fun closeActivity() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.closeActivity()
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        configureSettings(binding.webview)
        binding.webview.webViewClient = webViewClient // webview client
        binding.webview.webChromeClient = webChromeClient
        url = intent.getStringExtra("web_view_url")
        if (url.isNullOrEmpty()) {
            // No URL extra: pick the page from the value after "=" in the deep link query
            val data = intent.data
            val query = data?.query
            if (query != null) {
                // For a query "page=privacy", the text after the first "=" is "privacy", which
                // picks the policy page. With no "=", indexOf gives -1 and the whole query is
                // compared. Any other value leaves url null.
                val m = query.substring(query.indexOf("=") + 1)
                if (m == "privacy") {
                    url = "https://docs.example/apppri/app_policy_cn.html"
                } else if (m == "terms") {
                    url = "https://docs.example/apppri/app_teams_cn.html"
                }
            }
        }
        // A null url falls back to an empty string.
        binding.webview.loadUrl(url ?: "")
    }

    /**
     * web client
     */
    val webViewClient = object : WebViewClient() {
        override fun onPageFinished(webView: WebView?, s: String?) {
            super.onPageFinished(webView, s)
        }

        // This always returns true, so the WebView never navigates by itself. Http links are
        // reloaded into the same view, and schemes other than http and market are dropped.
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            with(this@WebViewActivity) {
                if (url == null) return true
                if (url.startsWith("market://")) {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    val infioList = packageManager.queryIntentActivities(
                        intent,
                        32
                    )
                    // The link is opened only if some activity resolves it; otherwise a toast
                    // tells the user.
                    if (infioList.size > 0) {
                        startActivity(intent)
                    } else {
                        ToastUtil.showToastByLength(
                            this,
                            getString(R.string.market_app_not_found)
                        )
                    }
                } else if (url.startsWith("http")) {
                    webView?.loadUrl(url)
                }
                return true
            }
        }
    }

    val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Each progress update is forwarded to the binding's view, not to the view passed in.
            binding.webview.onProgressChanged(newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (title != null) {
                // Only non-null page titles replace the activity title.
                this@WebViewActivity.updateTitle(title)
            }
        }
    }

    override fun onDestroy() {
        // The WebView is released before the base class's teardown runs.
        releaseWebView()
        super.onDestroy()
    }
}
