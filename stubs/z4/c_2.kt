// Stand-in, not first-commit code: Lottie's JsonReader under its shortened names (Lottie is served only as an AAR).
// c_2 holds one parsed JSON value (org.json's JSONObject, JSONArray, Number, String or Boolean); b_2 is the reader made
// from a document's text.
package z4

import org.json.JSONTokener

open class c_2(@JvmField val value: Any?)

class b_2(text: String) : c_2(JSONTokener(text).nextValue())
