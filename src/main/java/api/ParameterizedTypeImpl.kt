/*
 * Builds a ParameterizedType from a given raw class and argument array, with no owner type, and
 * returns both exactly as passed.
 */
package api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    @JvmField val rawType: Class<*>,
    @JvmField val typeArguments: Array<Type>
) : ParameterizedType {

    override fun getOwnerType(): Type? = null

    override fun getActualTypeArguments(): Array<Type> = typeArguments

    override fun getRawType(): Type = rawType
}
