// Stand-in for Realm Java's io.realm.RealmQuery (see Realm.kt): equality conditions on a model's fields,
// matched against the instance's store.
package io.realm

class RealmQuery<E>(val realm: Realm, val type: Class<E>) {
    private val conditions = ArrayList<Pair<String, Any?>>()

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> {
        conditions.add(fieldName to value)
        return this
    }

    fun findAll(): List<E> = realm.rows(type).filter { row -> conditions.all { (name, value) -> fieldValue(row, name) == value } }

    fun findFirst(): E? = findAll().firstOrNull()

    private fun fieldValue(row: E, name: String): Any? {
        var c: Class<*>? = type
        while (c != null) {
            val field = c.declaredFields.firstOrNull { it.name == name }
            if (field != null) {
                field.isAccessible = true
                return field.get(row)
            }
            c = c.superclass
        }
        throw IllegalArgumentException("Invalid query: field '$name' does not exist in class ${type.simpleName}.")
    }
}
