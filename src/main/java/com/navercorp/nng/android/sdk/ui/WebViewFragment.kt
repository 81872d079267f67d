/*
 * A WebView with JavaScript on and a plain WebViewClient, which keeps navigations inside the view.
 * BoardState and openUrl load their pages into it.
 */
package com.navercorp.nng.android.sdk.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The popup's web view: pages and their links load in it.
 */
@SuppressLint("SetJavaScriptEnabled")
open class WebViewFragment(activity: Activity) : WebView(activity) {
    init {
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
    }
}
