package apiclient

import httpclient.HttpClient
import java.util.concurrent.Executor
import okhttp3.HttpUrl
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/** The API client: Retrofit over the app's HTTP client, at [baseUrl], with the given factories in order. */
class ApiServiceFactory(
    client: HttpClient,
    baseUrl: HttpUrl,
    converterFactories: List<Any?>,
    callAdapterFactories: List<Any?>,
    callbackExecutor: Executor,
) {
    val retrofit: Retrofit = Retrofit.Builder().apply {
        callFactory(client)
        baseUrl(baseUrl)
        callbackExecutor(callbackExecutor)
        converterFactories.forEach { addConverterFactory(it as Converter.Factory) }
        callAdapterFactories.forEach { addCallAdapterFactory(it as CallAdapter.Factory) }
    }.build()
}
