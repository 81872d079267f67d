/*
 * A Retrofit adapter for endpoints declared to return WebViewCall. Its response type is raw
 * ResponseBody, and adapt turns the call into its request's url string.
 */
package app.webview

import com.navercorp.nng.android.core.api.entity.WebViewCall
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * A WebViewCall carries the built request's url for a web view to load; nothing is fetched.
 */
class WebViewCallAdapter<T>(retrofit: Retrofit, type: Type) : CallAdapter<T, WebViewCall> {
    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<T>) = WebViewCall(call.request().url().toString())
}
