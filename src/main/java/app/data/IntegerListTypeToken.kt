/*
 * Carries the generic List<Int> type so Gson can parse a JSON array of ints.
 */
package app.data

import com.google.gson.reflect.TypeToken

class IntegerListTypeToken : TypeToken<List<Int>>()
