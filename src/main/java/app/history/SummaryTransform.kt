package app.history

import com.altezo.android.model.CommuteDTO

/**
 * The commuter summary's item text: each commuter's regist key, which the summary joins with ":"
 * and the settings screen splits again to find the registered commuters.
 */
class SummaryTransform(val kind: Int) : (CommuteDTO) -> CharSequence {
    override fun invoke(commuter: CommuteDTO): CharSequence = commuter.commuterRegistKey
}
