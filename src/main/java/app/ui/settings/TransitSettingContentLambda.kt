/*
 * Recomposition entry point for transitSettingContent. It keeps every argument of one call and,
 * when given a Composer, calls the content again with the same values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.settings

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.theme.transitSettingContent
import callback.FareCallback
import com.altezo.android.model.GroupSettingCellDTO

internal class TransitSettingContentLambda(
    private val titleRaw: Boolean,
    private val modeRaw: Boolean,
    private val needImport: Boolean,
    private val settingList: List<GroupSettingCellDTO>,
    private val favoriteVisible: Boolean,
    private val transitFavoriteList: List<String>?,
    private val same: Boolean,
    private val callback: FareCallback,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is unused. The stored flags gain their lowest bit through "changed or 1" (0 becomes 1)
     * and then pass through updateChangedFlags. The argument order must match
     * transitSettingContent, with the composer and flags last.
     */
    override fun invoke(p1: Composer, p2: Int) {
        transitSettingContent(
            titleRaw,
            modeRaw,
            needImport,
            settingList,
            favoriteVisible,
            transitFavoriteList,
            same,
            callback,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
