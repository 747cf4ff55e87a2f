/*
 * A second Gson token for the same List<SelectOptionData> type as SelectOptionListTypeToken.
 */
package app.selectoption

import com.altezo.android.model.SelectOptionData
import com.google.gson.reflect.TypeToken

class SelectOptionListTypeTokenAlt : TypeToken<List<SelectOptionData>>()
