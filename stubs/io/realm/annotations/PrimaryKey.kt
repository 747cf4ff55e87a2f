// Stand-in for Realm Java's @PrimaryKey: the stand-in store (io.realm.Realm) replaces the row with the
// same value of this field on insertOrUpdate.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
