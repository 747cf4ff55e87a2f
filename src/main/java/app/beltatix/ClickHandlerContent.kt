/*
 * Wraps a modifier, a click callback and two integers as one composable lambda that shows either
 * an icon button or a clickable icon. The order of the constructor arguments decides which one it
 * shows.
 */
package app.beltatix

import U.*

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.resources.IconButton
import app.transit.result.ClickableIcon

/**
 * `IconButton` または `ClickableIcon` を再コンポーズするためのラッパー ([ClickHandlerContent])。
 *
 * どちらのコンストラクタを使ったかで `kind` が決まり、
 * `kind` 分岐で対応するコンポーザブルを呼び出します。
 */
class ClickHandlerContent private constructor(
    val kind: Int,
    val modifier: Modifier,
    val changed: Int,
    val onClick: () -> Unit,
    val flags: Int
) : @Composable () -> Unit {
    /**
     * Passing onClick before changed gives kind 0, the IconButton branch.
     */
    constructor(
        modifier: Modifier,
        onClick: () -> Unit,
        changed: Int,
        flags: Int
    ) : this(0, modifier, changed, onClick, flags)

    /**
     * Passing changed before onClick gives kind 1, the ClickableIcon branch.
     */
    constructor(
        modifier: Modifier,
        changed: Int,
        onClick: () -> Unit,
        flags: Int
    ) : this(1, modifier, changed, onClick, flags)

    @Composable
    override fun invoke() {
        when (kind) {
            // IconButton takes onClick before the integer and ClickableIcon takes it after,
            // matching the two constructor orders; any kind other than 0 falls to ClickableIcon.
            0 -> IconButton(modifier, onClick, changed)
            else -> ClickableIcon(modifier, changed, onClick)
        }
    }
}
