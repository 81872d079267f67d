/*
 * Retrofit declarations for a lounge's sorry and home banners. Each GET fills loungeId into the
 * path and returns the BannerResponse wrapped in ApiCall.
 */
package s

import app.api.ApiCall
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface SorryPaths {
    @GET("lounges/{loungeId}/banners/sorry")
    fun sorryBannerUrl(@Path("loungeId") loungeId: String): ApiCall<BannerResponse>

    @GET("lounges/{loungeId}/banners/home")
    fun homeBanner(@Path("loungeId") loungeId: String): ApiCall<BannerResponse>

    companion object {
        val ENDPOINT = SorryPaths::class.java
    }
}
