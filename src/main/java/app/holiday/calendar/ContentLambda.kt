/*
 * Stores the arguments of one of two composable calls so that the Compose runtime can rerun that
 * call during recomposition. Each constructor fixes the kind and fills the shared untyped subject
 * and handler fields. invoke casts those fields back to the types that kind stored, so each
 * constructor and its branch must stay in step. Both branches ignore the changed value passed to
 * invoke. They instead pass the flags captured at construction, with bit 1 set, through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.holiday.calendar

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.compose.theme.TimeSelectionList
import com.altezo.android.viewmodel.SharedViewModel

/**
 * Lambda ponownego komponowania z zapamiętanymi argumentami.
 * Rodzaj 0 wywołuje [DateSelectScreen], rodzaj 1 wywołuje [TimeSelectionList].
 */
internal class ContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors, to 0 or 1, and it decides both how subject and handler are
     * cast and which composable runs.
     */
    private val kind: Int
    private val timestamp: Long
    private val index: Int

    /** Kontroler nawigacji (rodzaj 0) albo lista danych (rodzaj 1). */
    private val subject: Any?

    /** Współdzielony model widoku (rodzaj 0) albo akcja wyboru elementu (rodzaj 1). */
    private val handler: Any?
    private val changed: Int

    constructor(
        timestamp: Long,
        index: Int,
        listData: List<*>,
        selectItem: Function1<*, *>,
        changed: Int
    ) {
        kind = 1
        this.timestamp = timestamp
        this.index = index
        subject = listData
        handler = selectItem
        this.changed = changed
    }

    constructor(
        navController: NavController,
        timestamp: Long,
        index: Int,
        sharedViewModel: SharedViewModel,
        changed: Int
    ) {
        kind = 0
        subject = navController
        this.timestamp = timestamp
        this.index = index
        handler = sharedViewModel
        this.changed = changed
    }

    /**
     * The unchecked casts hold because each kind is only ever paired with the values its own
     * constructor stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                val flag = updateChangedFlags(this.changed or 1)
                DateSelectScreen(
                    subject as NavController,
                    timestamp,
                    index,
                    handler as SharedViewModel,
                    composer,
                    flag
                )
            }
            else -> {
                val flag = updateChangedFlags(this.changed or 1)
                TimeSelectionList(
                    timestamp,
                    index,
                    subject as List<Any?>,
                    handler as (Any?) -> Unit,
                    composer,
                    flag
                )
            }
        }
    }
}
