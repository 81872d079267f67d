/*
 * A Retrofit interface for feed calls. getFeed returns a WebViewCall, so WebViewCallAdapter yields
 * its url and no request is made. The others return ApiCall: writeFeed sends the map as the
 * request body, and getFeedId resolves a temp feed id to a FeedId.
 */
package s

import app.api.ApiCall
import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FeedPaths {
    @GET("lounges/{loungeId}/temp-feeds/{tempFeedId}")
    fun getFeedId(@Path("loungeId") loungeId: String, @Path("tempFeedId") tempFeedId: Long): ApiCall<FeedId>

    @GET("lounges/{loungeId}/feeds/{feedId}")
    fun getFeed(@Path("loungeId") loungeId: String, @Path("feedId") feedId: Long): WebViewCall

    @POST("lounges/{loungeId}/boards/{boardId}/feeds")
    fun writeFeed(@Path("loungeId") loungeId: String, @Path("boardId") boardId: Int, @Body feed: Map<String, String>): ApiCall<FeedId>

    companion object {
        val ENDPOINT = FeedPaths::class.java
    }
}
