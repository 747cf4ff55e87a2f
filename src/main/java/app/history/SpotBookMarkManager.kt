package app.history

import android.content.Context
import com.altezo.android.model.StationDTO

/** Saved (bookmarked) spots: the history store's rules on a file and cap of its own. */
class SpotBookMarkManager(context: Context) : SpotHistory(context) {
    var maxCount: Int
        get() = maxSize
        set(value) { maxSize = value }

    /** Puts [spot] in place of the bookmark whose custom id is [customId], and saves. */
    fun replaceEntryById(customId: String?, spot: StationDTO) {
        val index = entries.indexOfFirst { (it.customSpotId ?: it.code) == customId }
        if (index < 0) return
        entries[index] = spot
        save()
    }
}
