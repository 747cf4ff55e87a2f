package di

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * The app's own call adapter slot, first in the adapter list. It adapts no type itself: Retrofit
 * then falls through to its default adapters (Call and suspend functions).
 */
class DefaultCallAdapterFactory(val kind: Int) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
