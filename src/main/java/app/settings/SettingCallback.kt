package app.settings

import com.altezo.android.model.GroupSettingCellDTO

/**
 * What a settings row calls when one of its options is chosen (the setting switch of the root navigation hands
 * the first or last option's id and its group). The search-settings screen's callbacks (callback.FareCallback)
 * are one.
 */
interface SettingCallback {
    fun onOptionSelected(id: Int, element: GroupSettingCellDTO)
}
