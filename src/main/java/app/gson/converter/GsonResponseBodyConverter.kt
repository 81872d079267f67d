/*
 * Turns a response body into an object. The body is parsed into a JSON tree; arrays and primitives
 * map straight to the target type, while objects go through parseContent, which requires a content
 * field. Any failure is logged with the type and body description and rethrown. The body is closed
 * on every path.
 */
package app.gson.converter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.navercorp.nng.android.sdk.api.entity.paging.Pageable
import app.logging.Logger
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

internal class GsonResponseBodyConverter<T> constructor(private val gson: Gson, private val type: Type) : Converter<ResponseBody, Any> {

    private val logger = Logger.create("NNGApiResponseBodyConverter")

    private val contentKey = "content"
    private val pagingKey = "paging"

    override fun convert(value: ResponseBody): Any {
        try {
            val jsonElement = JsonParser().parse(value.charStream())

            // A top-level array such as [1,2] skips unwrapping and is mapped as it stands.
            return if (!jsonElement.isJsonObject) {
                gson.fromJson(jsonElement, type)
            } else {
                parseContent(gson, jsonElement, type)
            }
        } catch (e: Exception) {
            logger.error("JSONConverter::Type:" + type.toString() + "response:" + value.toString(), e)
            throw e
        } finally {
            value.close()
        }
    }

    // Unwraps the content field, unless the response is paged and the target type is Pageable.
    fun <T> parseContent(gson: Gson, value: JsonElement, type: Type): T {
        try {
            val jsonObject = value.asJsonObject

            // An object without content is rejected, so a bare object is never mapped directly to
            // type.
            if (!jsonObject.has(contentKey)) {
                throw Exception()
            }

            // For example {"content": [...], "paging": {...}} with a Pageable target maps the
            // whole object; with any other target, or without paging, only the content value is
            // mapped.
            val content = if (jsonObject.has(pagingKey)
                    && Pageable::class.java.isAssignableFrom(TypeToken.get(type).getRawType()))
                jsonObject
            else
                jsonObject.get(contentKey)
            return gson.fromJson(content, type)
        } catch (e: Exception) {
            // A failure here is logged, then logged again by convert when rethrown.
            logger.error("JSONConverter::Type:" + type.toString() + "response:" + value.toString(), e)
            throw e
        }
    }
}
