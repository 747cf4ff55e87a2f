package app.data

/** A sales table of the last travel answer, by key; null until one is loaded. */
open class SalesTable<T> {
    private var table: Map<String, T>? = null

    val items: Map<String, T>?
        get() = table

    protected fun put(info: Map<String, T>?) {
        table = info
    }
}
