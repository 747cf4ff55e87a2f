// Stand-in, not first-commit code: S0.b_2 is a minified LRU cache (a = get, b = put) holding at most
// maxSize entries; the least recently used entry goes first.
package S0

open class b_2<K, V>(private val maxSize: Int) {
    private val map = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?) = size > maxSize
    }

    @Synchronized fun a(key: K): V? = map[key]

    @Synchronized fun b(key: K, value: V): V? = map.put(key, value)
}

/** `S0.b_2(n)` with no type arguments, as R8-merged code writes it. */
fun b_2(maxSize: Int): b_2<Any?, Any?> = b_2<Any?, Any?>(maxSize)
