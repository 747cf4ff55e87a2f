/*
 * Holds one shared palette and looks up a color string by key in its train or rosen map; the
 * result is null when no palette is set or the key is absent.
 */
package app.data

import com.altezo.android.model.PalletColorDTO

object ColorLookup {
    @JvmField
    var palletColors: PalletColorDTO? = null

    @JvmStatic
    fun getColor(key: String, isTrain: Boolean): String? {
        return if (isTrain) palletColors?.trainColor?.get(key) else palletColors?.rosenColor?.get(key)
    }
}
