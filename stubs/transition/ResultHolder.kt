// Stand-in, not first-commit code: transition.ResultHolder is a lazy layout's item content cache (a library internal
// under a shortened name) as app.timetable.CallbackDisposer (its last kind) drops an item's cached content.
package transition

class ResultHolder {
    @JvmField val entries = Entries()

    class Entries {
        private val cache = HashMap<Any?, Any?>()

        fun evict(key: Any?) { cache.remove(key) }
    }
}
