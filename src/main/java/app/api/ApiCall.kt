/*
 * Wraps a Retrofit call and delivers its outcome through ResponseCallback or ErrorCallback, always
 * posted to the main looper so both may touch views. Success hands over the body, or the whole
 * Response when neither flag is set. HTTP errors and transport failures both end in onError.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.options.ApiOptions
import com.google.gson.JsonParser
import errors.ErrorCallback
import network.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the wrapped call and answers on the main thread: the body when isResult, else the Response.
 */
class ApiCall<T>(
    private val call: Call<T>,
    private val isResult: Boolean,
    private val isBody: Boolean,
    apiOptions: ApiOptions
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    @Suppress("UNCHECKED_CAST")
    fun enqueue(callback: ResponseCallback<T>, errorCallback: ErrorCallback) {
        (call as Call<Any?>).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    // With isResult and isBody both false, the callback receives the Response
                    // object itself, cast to T.
                    val result = if (isResult || isBody) response.body() else response
                    mainHandler.post { callback.accept(result as T) }
                } else {
                    // The server's error body carries its own code and message.
                    val error = runCatching { JsonParser.parseString(response.errorBody()!!.string()).asJsonObject }.getOrNull()
                    val codeExt = error?.get("code")?.asInt ?: 0
                    val message = error?.get("message")?.asString ?: response.message()
                    mainHandler.post { errorCallback.onError(response.code(), codeExt, message) }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                // There is no HTTP status here, so both codes are -1.
                mainHandler.post { errorCallback.onError(-1, -1, t.toString()) }
            }
        })
    }
}
