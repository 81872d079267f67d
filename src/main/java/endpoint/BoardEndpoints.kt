/*
 * A Retrofit interface for a feed's board authority; AUTHORITY is the class passed to
 * RestClient.makeClient to build it.
 */
package endpoint

import app.api.ApiCall
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthority
import retrofit2.http.GET
import retrofit2.http.Path

interface BoardEndpoints {
    @GET("lounges/{loungeId}/feeds/{feedId}/board-authority")
    fun fetch(@Path("loungeId") loungeId: String, @Path("feedId") feedId: Long): ApiCall<BoardAuthority>

    companion object {
        val AUTHORITY = BoardEndpoints::class.java
    }
}
