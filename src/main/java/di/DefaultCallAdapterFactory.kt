package di

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The app's own call adapter slot, first in the adapter list: it hands on to RxJava 2's adapter, so that
 * the API store's Observable calls are adapted; other types fall through to Retrofit's default adapters.
 */
class DefaultCallAdapterFactory(val kind: Int) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        RxJava2CallAdapterFactory.create().get(returnType, annotations, retrofit)
}
