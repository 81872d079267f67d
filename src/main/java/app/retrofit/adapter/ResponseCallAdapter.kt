/*
 * Call adapter that reports the unwrapped response type to Retrofit and wraps each Call in an
 * ApiCall carrying the flags and options chosen by CallAdapterFactory.
 */
package app.retrofit.adapter

import app.api.ApiCall
import app.options.ApiOptions
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * 定义的CallAdapter
 */
class ResponseCallAdapter<T>(private val responseType: Type,
                             private val isBody: Boolean,
                             private val isResult: Boolean,
                             private val apiOptions: ApiOptions) : CallAdapter<T, Any> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<T>): Any {
        // Flags go to ApiCall as isResult then isBody, the reverse of this constructor's order.
        return ApiCall(call, isResult, isBody, apiOptions)
    }
}
