/*
 * Gson type token that keeps the generic List<SelectOptionData> type for deserialization.
 */
package app.selectoption

import com.altezo.android.model.SelectOptionData
import com.google.gson.reflect.TypeToken

class SelectOptionListTypeToken : TypeToken<List<SelectOptionData>>()
