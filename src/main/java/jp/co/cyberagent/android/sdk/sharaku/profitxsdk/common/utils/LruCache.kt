package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

/**
 * Caches values for quick access and quick lookups with a maximum size. When the cache gets
 * full, the least recently used entries get evicted. The cache keeps track of "hits" (when the cache
 * contains the requested value) and "misses" (when the cache does not contain the requested value).
 * <p/>
 * <p>All operations on the cache are thread-safe, such that this cache can be accessed from multiple
 * threads.
 * <p/>
 * <p>The size of an entry can be changed by overriding {@link #sizeOf2}.
 *
 * @param K the type of the cache keys.
 * @param V the type of the cache values.
 */
open class LruCache<K, V>(maxSize: Int) {
    private val maxSizeValue: Int
    private val map: LinkedHashMap<K, V>

    // Size, putTotal, createTotal, evictTotal, hitTotal, missTotal are guarded by 'this'
    private var currentSize: Int = 0
    private var putTotal: Int = 0
    private var createTotal: Int = 0
    private var evictTotal: Int = 0
    private var hitTotal: Int = 0
    private var missTotal: Int = 0

    init {
        maxSizeValue = maxSize
        // A zero or negative limit would make trimToSize evict every entry on each put, so it is
        // rejected up front.
        if (maxSize <= 0) {
            throw IllegalArgumentException("maxSize <= 0")
        }
        // The third argument selects access order, so every get moves an entry to the end and the
        // first entry in iteration order is always the least recently used.
        this.map = LinkedHashMap<K, V>(0, 0.75f, true)
    }


    /**
     * Returns the value for {@code key} if it exists in the cache or can be
     * created by {@code #create}. If a value was returned, it is moved to the
     * head of the queue. This returns null if a value is not cached and cannot
     * be created.
     */
    operator fun get(key: K): V? {
        if (key == null) {
            throw NullPointerException("key == null")
        }
        val previous: V?
        synchronized(this) {
            // A hit is counted only for a value already in the map; a value produced by create
            // later counts as a miss plus a create.
            val value = map[key]
            if (value != null) {
                hitTotal++
                return value
            }

            missTotal++
        }

        // Attempt to create a value. The map may be different when create()
        // returns. If a conflicting value was added to the map while create()
        // was working, we leave that value in the map and release the created value.

        val createdValue = create(key) ?: return null

        synchronized(this) {
            createTotal++
            previous = map.put(key, createdValue)

            // If another thread won the race, its value is put back and kept, and currentSize is
            // left unchanged because the created value was never counted.
            if (previous != null) {
                // There was a conflict so undo that last put
                map.put(key, previous)
            } else {
                currentSize += safeSizeOf(key, createdValue)
            }
        }

        // The callback and trimming run outside the lock so other threads can use the cache while
        // they execute.
        if (previous != null) {
            entryRemoved(false, key, createdValue, previous)
            return previous
        } else {
            trimToSize(maxSizeValue)
            return createdValue
        }
    }

    /**
     * Caches {@code value} for {@code key}. The value is moved to the head of
     * the queue.
     *
     * @return the previous value mapped by {@code key}.
     */
    fun put(key: K, value: V): V? {
        if (key == null || value == null) {
            throw NullPointerException("key == null || value == null")
        }
        val previous: V?
        synchronized(this) {
            putTotal++
            currentSize += safeSizeOf(key, value)
            previous = map.put(key, value)
            if (previous != null) {
                currentSize -= safeSizeOf(key, previous)
            }
        }

        if (previous != null) {
            entryRemoved(false, key, previous, value)
        }

        // Trimming runs after every put, so a single entry larger than maxSize is inserted and
        // then evicted at once.
        trimToSize(maxSizeValue)
        return previous
    }

    /**
     * Remove the eldest entries until the total of remaining entries is at or
     * below the requested size.
     *
     * @param maxSize the maximum size of the cache before returning. May be -1
     *                to evict even 0-sized elements.
     */
    private fun trimToSize(maxSize: Int) {
        while (true) {
            val data = synchronized(this) {
                // A negative total, or a nonzero total with an empty map, means sizeOf2 gave
                // different results for the same entry at insert and at removal.
                if (currentSize < 0 || map.isEmpty() && currentSize != 0) {
                    throw IllegalStateException(javaClass.name + ".sizeOf() is reporting inconsistent results!")
                }

                if (currentSize <= maxSize || map.isEmpty()) {
                    return
                }

                // With access ordering the iterator's first entry is the eldest, so this evicts
                // the least recently used entry.
                val toEvict = map.entries.iterator().next()
                val key = toEvict.key
                val value = toEvict.value
                map.remove(key)
                currentSize -= safeSizeOf(key, value)
                evictTotal++
                Pair(key, value)
            }

            // The callback runs after the lock is released, so another eviction may interleave
            // before the next loop pass.
            entryRemoved(true, data.first, data.second, null)
        }
    }

    /**
     * Removes the entry for {@code key} if it exists.
     *
     * @return the previous value mapped by {@code key}.
     */
    fun remove(key: K): V? {
        if (key == null) {
            throw NullPointerException("key == null")
        }
        val previous: V?
        synchronized(this) {
            previous = map.remove(key)
            if (previous != null) {
                currentSize -= safeSizeOf(key, previous)
            }
        }

        if (previous != null) {
            entryRemoved(false, key, previous, null)
        }

        return previous
    }

    /**
     * Called for entries that have been evicted or removed. This method is
     * invoked when a value is evicted to make space, removed by a call to
     * [.remove], or replaced by a call to [.put]. This
     * implementation does nothing.
     *
     *
     *
     * The method is called without synchronization: other threads may
     * access the cache while this method is executing.
     *
     * @param evicted  true if the entry is being removed to make space, false
     *                 if the removal was caused by a [.put] or [.remove].
     * @param newValue the new value for `key`, if it exists. If non-null,
     *                 this removal was caused by a [.put]. Otherwise it was caused by
     *                 an eviction or a [.remove].
     */
    private fun entryRemoved(evicted: Boolean, key: K, oldValue: V, newValue: V?) {

    }

    /**
     * Called after a cache miss to compute a value for the corresponding key.
     * Returns the computed value or null if no value can be computed. This
     * implementation returns null.
     *
     *
     *
     * The method is called without synchronization: other threads may
     * access the cache while this method is executing.
     *
     *
     *
     * If a value for `key` exists in the cache when this method
     * returns, the created value will be released with [.entryRemoved]
     * and discarded.
     */
    private fun create(key: K): V? {
        return null
    }

    private fun safeSizeOf(key: K, value: V): Int {
        val result = sizeOf2(key, value)
        // Negative sizes are rejected so that currentSize can only reach zero by removing entries.
        if (result < 0) {
            throw IllegalStateException("Negative size: $key=$value")
        }
        return result
    }

    /**
     * Returns the size of the entry for `key` and `value` in
     * user-defined units.  The default implementation returns 1 so that size
     * is the number of entries and max size is the maximum number of entries.
     *
     *
     *
     * An entry's size must not change while it is in the cache.
     */
    protected open fun sizeOf2(key: K, value: V): Int {
        return 1
    }

    /**
     * Clear the cache, calling [.entryRemoved] on each removed entry.
     */
    fun evictAll() {
        // With a limit of -1 even a total of 0 is above the limit, so the loop continues until the
        // map is empty.
        trimToSize(-1) // -1 will evict 0-sized elements
    }

    /**
     * For caches that do not override [sizeOf2], this returns the number
     * of entries in the cache. For all other caches, this returns the sum of
     * the sizes of the entries in this cache.
     */
    @Synchronized
    fun size(): Int {
        return currentSize
    }

    /**
     * For caches that do not override [sizeOf2], this returns the maximum
     * number of entries in the cache. For all other caches, this returns the
     * maximum sum of the sizes of the entries in this cache.
     */
    @Synchronized
    fun maxSize(): Int {
        return maxSizeValue
    }

    /**
     * Returns the number of times [.get] returned a value that was
     * already present in the cache.
     */
    @Synchronized
    fun hitCount(): Int {
        return hitTotal
    }

    /**
     * Returns the number of times [.get] returned null or required a new
     * value to be created.
     */
    @Synchronized
    fun missCount(): Int {
        return missTotal
    }

    /**
     * Returns the number of times [.create] returned a value.
     */
    @Synchronized
    fun createCount(): Int {
        return createTotal
    }

    /**
     * Returns the number of times [.put] was called.
     */
    @Synchronized
    fun putCount(): Int {
        return putTotal
    }

    /**
     * Returns the number of values that have been evicted.
     */
    @Synchronized
    fun evictionCount(): Int {
        return evictTotal
    }

    /**
     * Returns a copy of the current contents of the cache, ordered from least
     * recently accessed to most recently accessed.
     */
    @Synchronized
    fun snapshot(): Map<K, V> {
        return LinkedHashMap(this.map)
    }

    @Synchronized
    override fun toString(): String {
        val accesses = hitTotal + missTotal
        // Integer division truncates; 2 hits in 3 accesses gives 66.
        val hitPercent = if (accesses != 0) 100 * hitTotal / accesses else 0
        return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]",
                maxSizeValue, hitTotal, missTotal, hitPercent)
    }
}
