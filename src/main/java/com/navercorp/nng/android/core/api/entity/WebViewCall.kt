/*
 * Holds the url that a web view call resolves to.
 */
package com.navercorp.nng.android.core.api.entity

class WebViewCall(val url: String)
