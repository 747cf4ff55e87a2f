// Stand-in for Realm Java's Android thread capabilities (io.realm.internal.android.AndroidCapabilities),
// under the name app/cache/ApiCacheStore.kt casts a shared realm's capabilities to: the looper of the
// thread that opened the realm, and whether that thread is an IntentService's.
package app.threading

import android.os.Looper

class LooperCapabilities(val looper: Looper?, val isIntentServiceThread: Boolean)
