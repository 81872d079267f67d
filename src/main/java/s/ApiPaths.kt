/*
 * A Retrofit interface for lounge calls, relative to the mode's base url: setting the game id,
 * fetching the signed-in member and joining the lounge. Each returns an ApiCall to enqueue, and
 * ENDPOINT is the class that RestClient.makeClient builds.
 */
package s

import app.api.ApiCall
import com.navercorp.nng.android.sdk.api.entity.community.GameIdParam
import com.navercorp.nng.android.sdk.api.entity.community.Member
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiPaths {
    @PUT("lounges/{loungeId}/game-id")
    fun putGameId(@Path("loungeId") loungeId: String, @Body param: GameIdParam): ApiCall<Void>

    @GET("lounges/{loungeId}/members/me")
    fun member(@Path("loungeId") loungeId: String): ApiCall<Member>

    @POST("lounges/{loungeId}/members")
    fun join(@Path("loungeId") loungeId: String): ApiCall<SimpleLounge>

    companion object {
        val ENDPOINT = ApiPaths::class.java
    }
}
