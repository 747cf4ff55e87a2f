// Stand-in for the ad SDK's custom-layout model (an ad SDK no registry serves): the classes that
// app.ui3.AppUiUtils.parseCustomLayout / parseLayoutCondition fill from an ad response's layout JSON, as plain
// holders of what they are given, and the SDK's int-backed enums (values 1..n, ordinal = value - 1).
package adlayout

import org.json.JSONObject

object IntEnums {
    @JvmStatic fun values(count: Int): IntArray = IntArray(count) { it + 1 }
    @JvmStatic fun ordinal(value: Int): Int = value - 1
}

enum class ErrorCode {
    ENUM_UNKNOWN_TIME_RANGE_TYPE,
    ENUM_UNKNOWN_CUSTOM_LAYOUT_SOUND_CONDITION,
    ENUM_UNKNOWN_CUSTOM_LAYOUT_PLAYBACK_CONDITION,
    ENUM_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE,
    ENUM_UNKNOWN_TEXT_GRAVITY,
    ENUM_UNKNOWN_FRIENDLY_OBSTRUCTION_TYPE,
    ENUM_UNKNOWN_CUSTOM_LAYOUT_CLICK_TYPE,
    AD_RESPONSE_PARSER_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE,
}

class UnknownEnumException(val code: ErrorCode, val value: Int) : Exception("$code: $value")

class ResponseParseException(val code: ErrorCode, cause: Throwable?) : Exception(code.name, cause)

/** An ad image as the response describes it (the JSON object is kept as given). */
fun parseImage(json: JSONObject): JSONObject = json

class TimeRange(val start: Int?, val type: Int, val kind: Int, val end: Int?)

class LayoutCondition(val timeRange: TimeRange, val soundCondition: Int, val playbackCondition: Int)

class TextObject(
    val text: String, val color: String, val background: String, val gravity: Int,
    val f: Boolean?, val bf: Boolean?, val size: Int?,
)

class ImageListObject(val width: Int, val images: List<Any?>?, val s: String)

class TaggedPair(val tag: Int, val first: Any?, val second: Any?)

class TaggedQuad(val tag: Int, val a: String, val b: String, val c: String, val d: String)

class LayoutObject(
    val type: Int, val text: TextObject?, val image: Any?, val imageList: ImageListObject?,
    val animation: androidx.appcompat.widget.a_2?, val flip: TaggedPair?, val colors: TaggedQuad?, val slides: TaggedPair?,
)

class LayoutElement(
    val obj: LayoutObject, val x: Int, val y: Int, val z: Int, val w: Int, val h: Int,
    val condition: LayoutCondition?, val obstruction: Int,
)

class ClickArea(
    val type: Int, val x: Int, val y: Int, val z: Int, val w: Int, val h: Int,
    val condition: LayoutCondition?, val url: String?,
)

class CustomLayout(val width: Int, val height: Int, val elements: List<LayoutElement>, val clickAreas: List<ClickArea>)
