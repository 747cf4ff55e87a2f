/*
 * Dispatches interface calls to Retrofit services, creating one service per interface on first use
 * and caching it.
 */
package apiclient

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/** Runs each call on an API interface through the Retrofit service that [factory] creates for it. */
class ApiServiceHandler(private val factory: ApiServiceFactory) : InvocationHandler {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        // Object methods such as equals or toString run on the handler itself rather than creating
        // a service.
        val target = if (method.declaringClass == Any::class.java) {
            this
        } else {
            services.getOrPut(method.declaringClass) { factory.retrofit.create(method.declaringClass) }
        }
        return try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            // Rethrows the service's own exception instead of the reflection wrapper.
            throw e.targetException
        }
    }
}
