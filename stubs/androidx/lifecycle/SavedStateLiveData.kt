// Stand-in, not first-commit code: SavedStateHandle.getLiveData(key), which AndroidX Lifecycle has on Android only
// (the desktop SavedStateHandle lacks it), and the minified names lowered code calls it by: handle.c(key) =
// getLiveData(key), liveData.d(owner, observer) = observe(owner, observer). The live data holds the handle's value
// under the key and writes its own values through to the handle; a value that another screen set on the handle
// meanwhile (a result handed back before it pops) is taken each time an observing owner starts, so that its
// observers hear it once. As remove does on Android, a key removed from the handle takes its live data with it: the
// next getLiveData(key) gives a new one with nothing to deliver, and the old one hears the handle no more.
package androidx.lifecycle

import java.util.WeakHashMap

private val liveDatas = WeakHashMap<SavedStateHandle, MutableMap<String, SavedStateLiveData<*>>>()

/** The one live data of [key] on this handle. */
@Suppress("UNCHECKED_CAST")
fun <T> SavedStateHandle.getLiveData(key: String): MutableLiveData<T> = synchronized(liveDatas) {
    val byKey = liveDatas.getOrPut(this) { HashMap() }
    if (!contains(key) && byKey[key]?.value != null) byKey.remove(key)!!.detached = true
    byKey.getOrPut(key) { SavedStateLiveData<T>(this, key) } as MutableLiveData<T>
}

/** handle.c(key): the lowered getLiveData(key). */
fun SavedStateHandle.c(key: String): MutableLiveData<Any?> = getLiveData(key)

/** handle.c<T>(key): the same, typed at its call. */
@JvmName("typedLiveData")
fun <T> SavedStateHandle.c(key: String): MutableLiveData<T> = getLiveData(key)

/** liveData.d(owner, observer): the lowered observe(owner, observer). */
fun <T> LiveData<T>.d(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

class SavedStateLiveData<T> internal constructor(private val handle: SavedStateHandle, private val key: String) :
    MutableLiveData<T>() {
    private var held = false
    private var heldValue: Any? = null
    private val owners = WeakHashMap<LifecycleOwner, Unit>()
    internal var detached = false

    init {
        refresh()
    }

    override fun setValue(value: T) {
        handle[key] = value
        held = true
        heldValue = value
        super.setValue(value)
    }

    /** Takes the handle's value when it is new: set since this held none (it was removed) or another one. */
    private fun refresh() {
        if (detached) return
        if (!handle.contains(key)) {
            held = false
            return
        }
        val value = handle.get<T>(key)
        if (!held || value != heldValue) {
            held = true
            heldValue = value
            super.setValue(value)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Added before the observer's own binding, so that a start takes the handle's value before it is delivered.
        if (owners.put(owner, Unit) == null) {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) refresh()
            })
        }
        super.observe(owner, observer)
    }
}
