package component

import javax.inject.Provider

/**
 * Holds the application's dependency graph, built by [supplier] on the first [get] only (Hilt's
 * application component manager does the same): later calls, from any thread, return that one
 * instance.
 */
class LazyComponent(private val supplier: Provider<*>) {
    private val lock = Any()

    @Volatile
    private var component: Any? = null

    fun get(): Any {
        component?.let { return it }
        synchronized(lock) {
            val built = component ?: supplier.get()
                ?: throw IllegalStateException("The component supplier returned null")
            component = built
            return built
        }
    }
}
