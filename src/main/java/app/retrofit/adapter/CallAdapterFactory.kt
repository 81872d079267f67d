/*
 * Retrofit call adapter factory for two return types. WebViewCall methods get a
 * WebViewCallAdapter, and ApiCall<X> methods get a ResponseCallAdapter whose response type and
 * flags come from X. Any other return type yields null, leaving it to other factories. X =
 * Response<Foo> unwraps to Foo with both flags false; X = Result<Foo> unwraps to Foo with isBody
 * true; any other X is used as is with isResult true. Options must be non-null whenever an ApiCall
 * is adapted.
 */
package app.retrofit.adapter

import com.navercorp.nng.android.core.api.entity.WebViewCall
import app.options.ApiOptions
import app.webview.WebViewCallAdapter
import app.api.ApiCall
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.xml.transform.Result

class CallAdapterFactory(private val mConfiguration: ApiOptions?) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != ApiCall::class.java && rawType != WebViewCall::class.java) {
            return null
        }
        if (rawType == WebViewCall::class.java) {
            return WebViewCallAdapter<Any>(retrofit, WebViewCall::class.java)
        }
        if (returnType !is ParameterizedType) {
            // A raw ApiCall without a type argument fails here during adapter lookup.
            throw IllegalStateException("ApiCall must have generic type (e.g., ApiCall<ResponseBody>)")
        }
        var isResult = false
        var isBody = false
        // For example ApiCall<Response<User>> yields Response<User> here and User after the unwrap
        // below.
        var responseType = getParameterUpperBound(0, returnType)
        val responseRawType = getRawType(responseType)
        if (responseRawType == Response::class.java) {
            if (responseType !is ParameterizedType) {
                throw IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>")
            }
            responseType = getParameterUpperBound(0, responseType)
        } else if (responseRawType == Result::class.java) {
            if (responseType !is ParameterizedType) {
                throw IllegalStateException("Result must be parameterized as Result<Foo> or Result<? extends Foo>")
            }
            isBody = true
            responseType = getParameterUpperBound(0, responseType)
        } else {
            isResult = true
        }
        // The !! throws if the factory was built with null options.
        return ResponseCallAdapter<Any>(responseType, isBody, isResult, mConfiguration!!)
    }
}
