// Stand-in for Realm Java's io.realm.RealmObject, the base of the app's stored models: Realm ships only
// as Android native libraries, which can't run here, so a model is a plain object.
package io.realm

open class RealmObject
