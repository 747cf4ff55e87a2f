/*
 * A Gson type token that keeps the full List<TweetDTO> type, which erasure would lose, for
 * deserializing tweet lists.
 */
package app.traffic

import com.altezo.android.model.TweetDTO
import com.google.gson.reflect.TypeToken

class TweetListType : TypeToken<List<TweetDTO>>()
