/*
 * Captures the generic type ArrayList<EKRouteBookMarkModel> at runtime so Gson can convert whole
 * bookmark lists.
 */
package app.history

import U.*

import com.altezo.android.model.route.EKRouteBookMarkModel
import com.google.gson.reflect.TypeToken

class BookmarkListTypeToken : TypeToken<ArrayList<EKRouteBookMarkModel>>()
