/*
 * Registers with Retrofit as a converter factory and hands each request and response conversion to
 * one GsonConverterFactory, so both directions share the given Gson's settings.
 */
package jsonconverter

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Converts the API's JSON bodies with [gson], through Retrofit's Gson converter. */
class JsonConverterFactory(gson: Gson) : Converter.Factory() {
    private val delegate = GsonConverterFactory.create(gson)

    /**
     * The delegate's result passes through unchanged; a null tells Retrofit to ask the next
     * registered factory.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? = delegate.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? = delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
