/*
 * Captures List<SelectOptionData> as a runtime type so Gson can deserialize it.
 */
package app.selectoption

import com.altezo.android.model.SelectOptionData
import com.google.gson.reflect.TypeToken

class SelectOptionListToken : TypeToken<List<SelectOptionData>>()
