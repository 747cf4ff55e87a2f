package app.history

import com.altezo.android.model.CommuteDTO

/**
 * Turns one saved commuter route into its part of the commuter summary (the search's CS value):
 * its registration key. [kind] is the transform's number at its call site.
 */
class SummaryTransform(val kind: Int) : (CommuteDTO) -> CharSequence {
    override fun invoke(commuter: CommuteDTO): CharSequence = commuter.commuterRegistKey
}
