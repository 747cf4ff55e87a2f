/*
 * Reads and writes one cell hierarchy by an integer "cellType" field. Read picks the subtype
 * adapter registered under that label, and write adds the label to the subtype's JSON. The factory
 * supplies the keepTypeField flag and the class-to-label map. The two maps passed in hold the
 * delegate adapters the factory built for each registered subtype.
 */
package app.data

import com.altezo.android.model.route.EKCommuterFareCell
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

// variant 0 handles EKCommuterFareCell, any other value EKNorikaeRouteCell.
class RuntimeCellTypeAdapter(
    private val factory: RuntimeCellTypeFactory,
    private val classToAdapter: HashMap<Class<*>, TypeAdapter<*>>,
    private val gson: Gson,
    private val labelToAdapter: HashMap<Int, TypeAdapter<*>>,
    private val variant: Int,
) : TypeAdapter<Any>() {

    /**
     * Comes from the factory, so every adapter that factory creates shares one setting.
     */
    private val keepTypeField: Boolean
        @JvmName("getKeepTypeField")
        get() = factory.keepTypeField

    override fun read(input: JsonReader): Any {
        val jsonTree = JsonParser.parseReader(input).asJsonObject
        // Remove returns the field and also keeps it out of the tree the subtype adapter sees;
        // when the field is kept, the tree passed on still holds it.
        val labelJsonElement: JsonElement? = if (keepTypeField) {
            jsonTree["cellType"]
        } else {
            jsonTree.remove("cellType")
        }
        // Used only to name the base type in the error messages.
        val cellClass: Class<*> = if (variant == 0) EKCommuterFareCell::class.java else EKNorikaeRouteCell::class.java

        if (labelJsonElement == null) {
            throw JsonParseException("Cannot deserialize " + cellClass + " because it does not contain a valid cellType")
        }

        // The label must be a JSON number or a numeric string; for example, cellType 2 selects the
        // adapter registered under 2.
        val name = labelJsonElement.asInt
        val adapter: TypeAdapter<*>? = labelToAdapter[name]
        val result = adapter?.fromJsonTree(jsonTree)
        if (result == null) {
            throw JsonParseException("Cannot deserialize " + cellClass + " subtype named "
                    + name + "; did you forget to register a subtype?")
        }

        // Copies the label back onto the parsed cell, which matters when the field was removed
        // from the tree before parsing.
        if (variant == 0) {
            if (result is EKCommuterFareCell) result.cellType = name
        } else {
            if (result is EKNorikaeRouteCell) result.cellType = name
        }
        return result
    }

    override fun write(out: JsonWriter, value: Any) {
        val srcType = value.javaClass
        // Lookup is by exact runtime class, so a subclass of a registered type is not found here.
        val label = factory.typeToLabel[srcType]
        if (label == null) {
            throw JsonParseException("Cannot serialize " + srcType.name)
        }

        @Suppress("UNCHECKED_CAST")
        val adapter = classToAdapter[srcType] as TypeAdapter<Any>
        val jsonTree = adapter.toJsonTree(value).asJsonObject
        if (keepTypeField) {
            jsonTree.addProperty("cellType", label)
            gson.toJson(jsonTree, out)
        } else {
            // Writes cellType as the first property, then copies each field of the delegate's tree
            // after it.
            out.beginObject()
            out.name("cellType")
            out.value(label)
            for (entry in jsonTree.entrySet()) {
                out.name(entry.key)
                gson.toJson(entry.value, out)
            }
            out.endObject()
        }
    }
}
