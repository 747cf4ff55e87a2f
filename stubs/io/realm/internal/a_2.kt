// Stand-in for a Realm Java internal interface (io.realm.internal.a_2 is its shortened name; see
// io/realm/Realm.kt) that app.dimension.CallbackBridge implements; it declares nothing the app calls.
package io.realm.internal

interface a_2
