/*
 * Retrofit converter factory that always uses the shared Gson from GsonProvider. Request bodies
 * are written with a type adapter resolved when the converter is built. Responses go to a
 * converter that parses raw JSON and may unwrap a content field.
 */
package app.gson.converter

import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import app.gson.GsonProvider

/**
 * [Converter.Factory] that uses [Gson] for its serialization and deserialization.
 */
class GsonConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        val gson = GsonProvider.gson
        // The adapter is looked up once per converter rather than once per request.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val gson = GsonProvider.gson
        // Never returns null for any type, so no later factory is consulted for responses.
        return GsonResponseBodyConverter<Any>(gson, type)
    }
}
