// Stand-in, not first-commit code: saveable.CacheRegistry and CacheEntry are Compose's saveable-state holder and one
// of its entries (library internals under shortened names) as app.timetable.CallbackDisposer (kind 2) disposes an
// entry: the entry's state is saved into the holder's map (or its key dropped when there is none) and the entry's
// holder removed.
package saveable

class CacheRegistry {
    /** Each entry key's saved state. */
    @JvmField val savedStates: MutableMap<Any?, Map<String, List<Any?>>> = mutableMapOf()

    /** The entries now in the composition, by key. */
    @JvmField val holders: MutableMap<Any?, CacheEntry> = mutableMapOf()
}

/** One entry: its [key], whether its state is to be kept, and the registry that saves it. */
class CacheEntry(@JvmField val key: Any?, @JvmField val registry: StateRegistry) {
    @JvmField var shouldSave: Boolean = true
}

/** What an entry's state registry gives when it is saved. */
fun interface StateRegistry {
    fun save(): Map<String, List<Any?>>
}
