/*
 * A singleton that caches one Retrofit per RequestMode under a lock and builds a fresh endpoint
 * proxy on each makeClient call. All clients share the Gson converter and CallAdapterFactory,
 * which let endpoints return ApiCall or WebViewCall.
 */
package f

import app.gson.converter.GsonConverterFactory
import app.options.ApiOptions
import app.retrofit.adapter.CallAdapterFactory
import g.RequestMode
import retrofit2.Retrofit

class RestClient private constructor() {
    private val clients = HashMap<RequestMode, Retrofit>()

    /**
     * One Retrofit per mode, made on first use from the mode's server address.
     */
    fun <T> makeClient(endpoint: Class<T>, mode: RequestMode): T = synchronized(clients) {
        // If baseUrl throws, nothing is cached, and the next call tries again.
        clients.getOrPut(mode) {
            Retrofit.Builder()
                .baseUrl(mode.baseUrl())
                .addConverterFactory(GsonConverterFactory())
                .addCallAdapterFactory(CallAdapterFactory(ApiOptions()))
                .build()
        }
    }.create(endpoint)

    companion object {
        private val instance = RestClient()

        @JvmStatic
        fun getInstance() = instance
    }
}
