/*
 * Exercises the SDK's Retrofit plumbing against the local CommunityServer. GsonConverterFactory
 * unwraps the server's content envelope and writes request bodies. CallAdapterFactory delivers
 * results to ResponseCallback or ErrorCallback according to the method's declared return type.
 */
package com.navercorp.nng.android.sdk

import app.api.ApiCall
import app.gson.converter.GsonConverterFactory
import app.retrofit.adapter.CallAdapterFactory
import com.google.gson.reflect.TypeToken
import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import com.navercorp.nng.android.sdk.api.entity.community.GameIdParam
import com.navercorp.nng.android.sdk.api.entity.paging.Pageable
import errors.ErrorCallback
import f.RestClient
import g.RequestMode
import network.ResponseCallback
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import stubs.CommunityServer
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    /**
     * Fixed paths on CommunityServer, one for each return shape the call adapter handles, plus one
     * that the server answers with an error.
     */
    interface Paths {
        @GET("lounges/lounge1/temp-feeds/9100")
        fun body(): ApiCall<FeedId>

        @GET("lounges/lounge1/temp-feeds/9100")
        fun response(): ApiCall<Response<FeedId>>

        @GET("lounges/lounge1/feeds/100")
        fun page(): WebViewCall

        @GET("lounges/none/members/me")
        fun missing(): ApiCall<FeedId>
    }

    /**
     * Only passed to the factories, which take it as an argument; no request goes through it here.
     */
    private val retrofit = Retrofit.Builder().baseUrl(CommunityServer.start().url).build()

    private fun convert(type: Type, json: String, closed: (Boolean) -> Unit = {}): Any {
        // A minimal body over the JSON text, with unknown type and length. close reports through
        // closed, so a test can see whether the converter closed the body.
        val body = object : ResponseBody() {
            private val source = Buffer().writeUtf8(json)
            override fun contentType(): MediaType? = null
            override fun contentLength() = -1L
            override fun source(): BufferedSource = source
            override fun close() = closed(true)
        }
        return GsonConverterFactory().responseBodyConverter(type, arrayOf(), retrofit).convert(body)!!
    }

    @Test
    fun converterUnwrapsContent() {
        // The converter returns what sits under content: {"content":{"feedId":7}} yields feedId 7.
        assertEquals(7L, (convert(FeedId::class.java, """{"content":{"feedId":7}}""") as FeedId).feedId)
        // For Pageable, the content array becomes the list and paging stays a JSON object, read
        // here with asInt.
        val page = convert(object : TypeToken<Pageable<FeedId>>() {}.type, """{"content":[{"feedId":1}],"paging":{"next":2}}""") as Pageable<*>
        assertEquals(2, page.paging["next"].asInt)
        assertEquals(1L, (page.content[0] as FeedId).feedId)
        // A top-level array has no envelope and is parsed as it stands.
        val list = convert(object : TypeToken<List<FeedId>>() {}.type, """[{"feedId":3}]""") as List<*>
        assertEquals(3L, (list[0] as FeedId).feedId)
        var closed = false
        // A body without content fails the conversion, yet the body is still closed.
        assertThrows(Exception::class.java) { convert(FeedId::class.java, """{"feedId":1}""") { closed = it } }
        assertTrue(closed)
        @Suppress("UNCHECKED_CAST")
        val request = GsonConverterFactory().requestBodyConverter(GameIdParam::class.java, arrayOf(), arrayOf(), retrofit)
            as Converter<GameIdParam, okhttp3.RequestBody>
        val written = Buffer().also { request.convert(GameIdParam("게임"))!!.writeTo(it) }
        // Request bodies carry no envelope and keep non-ASCII text unescaped.
        assertEquals("""{"gameId":"게임"}""", written.readUtf8())
    }

    @Test
    fun callAdapterDeliversByReturnType() {
        val paths = RestClient.getInstance().makeClient(Paths::class.java, RequestMode.ALPHA)
        val answers = ArrayList<Any?>()
        val errors = object : ErrorCallback() {
            override fun onError(errorCode: Int, errorCodeExt: Int, errorMessage: String) {
                answers += "$errorCode $errorCodeExt $errorMessage"
            }
        }
        // Each call waits for its answer before the next one starts, so answers keeps a fixed
        // order.
        paths.body().enqueue(object : ResponseCallback<FeedId>() { override fun accept(response: FeedId) { answers += response.feedId } }, errors)
        waitUntil { answers.size == 1 }
        paths.response().enqueue(object : ResponseCallback<Response<FeedId>>() { override fun accept(response: Response<FeedId>) { answers += response.code() } }, errors)
        waitUntil { answers.size == 2 }
        paths.missing().enqueue(ResponseCallback(), errors)
        waitUntil { answers.size == 3 }
        // 100 is the body's feedId and 200 is the status from the Response wrapper. The missing
        // lounge reaches onError as a code, an extended code and a message.
        assertEquals(listOf(100L, 200, "404 404 no such lounge"), answers)
        // The page URL is read straight from the returned WebViewCall, with no callback.
        assertEquals(CommunityServer.url + "lounges/lounge1/feeds/100", paths.page().url)

        val factory = CallAdapterFactory(null)
        for (type in listOf(ApiCall::class.java, TypeToken.getParameterized(ApiCall::class.java, Response::class.java).type,
                TypeToken.getParameterized(ApiCall::class.java, javax.xml.transform.Result::class.java).type)) {
            // A raw ApiCall, a raw Response inside it, or an unsupported type argument is each
            // rejected with IllegalStateException.
            assertThrows(IllegalStateException::class.java) { factory.get(type, arrayOf(), retrofit) }
        }
        // A return type other than ApiCall gets null, which tells Retrofit to try its other
        // adapter factories.
        assertNull(factory.get(String::class.java, arrayOf(), retrofit))
    }
}
