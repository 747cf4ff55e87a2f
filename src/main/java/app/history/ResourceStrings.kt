/*
 * Resolves string, formatted-string and string-array resources by id through the held Context, so
 * callers need only the resource id.
 */
package app.history

import android.content.Context

class ResourceStrings(val context: Context) {

    fun getString2(resId: Int): String {
        return context.getString(resId)
    }

    fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }

    fun getStringArray2(resId: Int): Array<String> {
        return context.resources.getStringArray(resId)
    }
}
