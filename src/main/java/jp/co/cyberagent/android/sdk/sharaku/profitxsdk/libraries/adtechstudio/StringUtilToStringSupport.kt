/*
 * Converts bytes, files, int arrays, JSON arrays, messages and arbitrary objects to strings. The
 * JSON overload feeds each element through the Any? overload, and most overloads map null to null
 * or to "".
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.os.Message
import java.io.File
import org.json.JSONArray

open class StringUtilToStringSupport : StringUtilRegexpSupport() {

	companion object {

		fun toString(text: ByteArray?): String?
			= text?.toString(Charsets.UTF_8)

		fun toString(cs: CharSequence?): String?
			= cs?.toString()

		fun toString(file: File?): String?
			= file?.absolutePath

		fun toString(files: Array<File>): Array<String>
			= Array(files.size) { files[it].absolutePath }

		fun toString(vars: IntArray): Array<String> {
			val arrayList = ArrayList<String>()
			for (v in vars) arrayList.add("%d".format(v))
			return arrayList.toTypedArray()
		}

		fun toString(params: JSONArray?): Array<String>? {
			if (params == null) return null

			val arrayList = ArrayList<String>()
			val length = params.length()
			for (i in 0 until length) {
				try {
					// Resolves to toString(Any?), so each JSON value becomes its toString() text.
					// Elements whose retrieval fails are dropped, so the result can be shorter
					// than the array.
					val value = toString(params.get(i))
					arrayList.add(value)
				} catch (ignore: Exception) {
					// 取得に失敗した要素は無視する
				}
			}
			return arrayList.toTypedArray()
		}

		fun toString(msg: Message?): String {
			if (msg == null) return ""

			val obj = msg.obj
			// Only a String payload is returned; any other obj, including null, gives the empty
			// string.
			return if (obj is String) obj else ""
		}

		fun toString(obj: Any?): String {
			if (obj == null) return ""
			val s1: String? = obj as? String
			return s1 ?: obj.toString()
		}
	}
}
