package di

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The app's own call adapter, first in the adapter list: the api's io.reactivex Observable (and
 * the other RxJava 2 types) through RxJava2CallAdapterFactory; other types fall through to
 * Retrofit's default adapters (Call and suspend functions).
 */
class DefaultCallAdapterFactory(val kind: Int) : CallAdapter.Factory() {
    private val rxJava = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        rxJava.get(returnType, annotations, retrofit)
}
