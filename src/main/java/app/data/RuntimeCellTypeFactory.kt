/*
 * Keeps a two-way map between integer labels and cell subclasses. When Gson asks for the base type
 * that variant selects, it builds a RuntimeCellTypeAdapter over those subtypes. Subtypes must be
 * registered before Gson first requests that base type, because create copies the current
 * registrations into the adapter's maps. For any other type it returns null, so Gson moves on to
 * its other factories.
 */
package app.data

import com.altezo.android.model.route.EKCommuterFareCell
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

// variant 0 creates adapters for EKCommuterFareCell, any other value for EKNorikaeRouteCell.
class RuntimeCellTypeFactory(
    val keepTypeField: Boolean,
    val variant: Int,
) : TypeAdapterFactory {
    val labelToType = hashMapOf<Int, Class<*>>()
    val typeToLabel = hashMapOf<Class<*>, Int>()

    /**
     * Only labels are checked for uniqueness; for example, registering A as 1 and then B as 1
     * throws and leaves A in place.
     */
    fun register(type: Class<*>, label: Int) {
        if (labelToType.containsKey(label)) {
            throw IllegalArgumentException("labels must be unique.")
        }
        labelToType[label] = type
        typeToLabel[type] = label
    }

    /**
     * Follows the same rule as register but returns this, so calls can be chained.
     */
    fun registerLabeledSubtype(subtype: Class<*>, label: Int): RuntimeCellTypeFactory {
        if (labelToType.containsKey(label)) {
            throw IllegalArgumentException("labels must be unique.")
        }
        labelToType[label] = subtype
        typeToLabel[subtype] = label
        return this
    }

    // The chained form of register, as the Gson setup calls it.
    fun registerSubtype(subtype: Class<*>, label: Int): RuntimeCellTypeFactory = registerLabeledSubtype(subtype, label)

    /**
     * Variant 0 answers only for EKCommuterFareCell and any other value only for
     * EKNorikaeRouteCell; apart from that the two branches do the same work.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        @Suppress("UNCHECKED_CAST")
        return when (variant) {
            0 -> if (type.rawType == EKCommuterFareCell::class.java) {
                val labelToCellDelegate = hashMapOf<Int, TypeAdapter<*>>()
                val subtypeToCellDelegate = hashMapOf<Class<*>, TypeAdapter<*>>()
                for (entry in labelToType.entries) {
                    val label = entry.key
                    val subtype = entry.value
                    // getDelegateAdapter skips this factory, so each subtype gets Gson's next
                    // matching adapter instead of coming back here.
                    val cellDelegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
                    labelToCellDelegate[label] = cellDelegate
                    subtypeToCellDelegate[subtype] = cellDelegate
                }
                // nullSafe writes a null value as JSON null and returns null for JSON null without
                // calling read.
                RuntimeCellTypeAdapter(this, subtypeToCellDelegate, gson, labelToCellDelegate, 0).nullSafe() as TypeAdapter<T>
            } else null
            else -> if (type.rawType == EKNorikaeRouteCell::class.java) {
                val labelToCellDelegate = hashMapOf<Int, TypeAdapter<*>>()
                val subtypeToCellDelegate = hashMapOf<Class<*>, TypeAdapter<*>>()
                for (entry in labelToType.entries) {
                    val label = entry.key
                    val subtype = entry.value
                    val cellDelegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
                    labelToCellDelegate[label] = cellDelegate
                    subtypeToCellDelegate[subtype] = cellDelegate
                }
                RuntimeCellTypeAdapter(this, subtypeToCellDelegate, gson, labelToCellDelegate, 1).nullSafe() as TypeAdapter<T>
            } else null
        }
    }

    /**
     * Any base class other than EKCommuterFareCell gets variant 1.
     */
    companion object {
        /** A factory for the cells of baseType (the commuter fare cells or the route cells), told apart by their "cellType" field. */
        @JvmStatic
        fun of(baseType: Class<*>, typeFieldName: String, keepTypeField: Boolean): RuntimeCellTypeFactory =
            RuntimeCellTypeFactory(keepTypeField, if (baseType == EKCommuterFareCell::class.java) 0 else 1)
    }
}
