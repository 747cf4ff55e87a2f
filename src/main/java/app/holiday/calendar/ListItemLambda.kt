@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.holiday.calendar

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import app.ui.datetime.TimeListPicker

import java.util.ArrayList

/**
 * Lambda ponownego komponowania listy elementów z zapamiętanymi argumentami.
 * Rodzaj 0 wywołuje [DateListPicker], pozostałe [TimeListPicker].
 *
 * @param listData Elementy listy.
 * @param initialIndex Indeks początkowo wskazanego elementu.
 * @param onFocusItem Akcja wywoływana dla elementu, który otrzymał fokus.
 * @param changed Flagi zmian przekazane przy pierwszym komponowaniu.
 * @param kind Wybór wywoływanej listy.
 */
internal class ListItemLambda(
    private val timestamp: Long,
    private val initialIndex: Int?,
    private val listData: ArrayList<Any?>,
    private val onFocusItem: Function1<Any?, Unit>,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Any kind other than 0 selects TimeListPicker.
        when (kind) {
            0 -> {
                // The stored flags with bit 1 set are passed on; the incoming changed value is not
                // used.
                val flag = updateChangedFlags(this.changed or 1)
                DateListPicker(
                    timestamp,
                    initialIndex,
                    listData,
                    onFocusItem,
                    composer,
                    flag
                )
            }
            else -> {
                val flag = updateChangedFlags(this.changed or 1)
                TimeListPicker(
                    timestamp,
                    initialIndex,
                    listData,
                    onFocusItem,
                    composer,
                    flag
                )
            }
        }
    }
}
