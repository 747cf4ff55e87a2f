// Stand-in for Realm Java's io.realm.internal.OsSharedRealm (see io/realm/Realm.kt): what an instance
// knows of the thread that opened it.
package io.realm.internal

import app.threading.LooperCapabilities

class OsSharedRealm(val capabilities: LooperCapabilities, val realmNotifier: RealmNotifier)
