/*
 * Holds the arguments for one of five composable screens and replays them when invoked with a
 * composer. The first constructor takes a caller-chosen caseIndex for four history screens; the
 * second fixes it at 4 for the bookmark section. The untyped fields serve both constructors:
 * invoke casts them back to the types the matching branch expects. Each branch passes changedFlags
 * with its lowest bit set, after converting it through U.e_2.P.
 */
package app.mydata.ui

import U.*

import callbacks.AdResult
import app.ui.UiHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class MyDataScreenLambda : (Any?, Any?) -> Unit {
    /**
     * Values 0–3 select a history screen; any other value, including the 4 set by the bookmark
     * constructor, selects the bookmark section.
     */
    val caseIndex: Int
    val isEditMode: Boolean
    val isLoading: Boolean
    /**
     * Holds a Boolean? for cases 0–3 and the save function for the bookmark case, as does
     * secondaryOption with a Boolean? or the limit state.
     */
    val extraOption: Any?
    val secondaryOption: Any?
    val histories: List<*>
    val myDataList: List<*>
    /**
     * An AdResult for cases 0–3, or the Function0 that opens the registration screen for the
     * bookmark case.
     */
    val callback: Any?
    val changedFlags: Int

    /**
     * caseIndex should be 0–3 here, because higher values reach the bookmark branch, which casts
     * these Boolean? and AdResult fields to function and state types.
     */
    constructor(
        isEditMode: Boolean,
        isLoading: Boolean,
        extraOption: Boolean?,
        secondaryOption: Boolean?,
        histories: List<*>,
        myDataList: List<*>,
        callback: AdResult,
        changedFlags: Int,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.isEditMode = isEditMode
        this.isLoading = isLoading
        this.extraOption = extraOption
        this.secondaryOption = secondaryOption
        this.histories = histories
        this.myDataList = myDataList
        this.callback = callback
        this.changedFlags = changedFlags
    }

    /** Bookmark section variant; the lists hold bookmarks and history. */
    constructor(
        isEditMode: Boolean,
        isLoading: Boolean,
        histories: List<*>,
        myDataList: List<*>,
        save: Function2<*, *, *>,
        isBookmarkLimit: MutableState<*>,
        openRegistrationScreen: Function0<*>,
        changedFlags: Int
    ) {
        // Fixed at 4, so invoke always takes the else branch for objects built this way.
        this.caseIndex = 4
        this.isEditMode = isEditMode
        this.isLoading = isLoading
        this.histories = histories
        this.myDataList = myDataList
        this.extraOption = save
        this.secondaryOption = isBookmarkLimit
        this.callback = openRegistrationScreen
        this.changedFlags = changedFlags
    }

    override fun invoke(
        composerArg: Any?,
        changedArg: Any?
    ) {
        val composer = (composerArg as Composer)
        // The changed argument is only cast and never read; the flags come from changedFlags
        // instead.
        changedArg as Int
        when (caseIndex) {
            // Each branch sets bit 1 before calling U.e_2.P; for example, changedFlags 6 becomes
            // 7, and 7 stays 7.
            0 -> HistorySection.showHistoryList(
                this.isEditMode,
                this.isLoading,
                this.extraOption as Boolean?,
                this.secondaryOption as Boolean?,
                this.histories,
                this.myDataList,
                this.callback as AdResult,
                composer,
                U.e_2.P(this.changedFlags or 1)
            )

            1 -> HistoryListScreen.Content(
                this.isEditMode,
                this.isLoading,
                this.extraOption as Boolean?,
                this.secondaryOption as Boolean?,
                this.histories,
                this.myDataList,
                this.callback as AdResult,
                (composer),
                U.e_2.P(this.changedFlags or 1)
            )

            2 -> LocalHistoryScreen.Content(
                this.isEditMode,
                (this.isLoading),
                this.extraOption as Boolean?,
                this.secondaryOption as Boolean?,
                this.histories,
                this.myDataList,
                this.callback as AdResult,
                (composer),
                U.e_2.P(this.changedFlags or 1)
            )

            3 -> HistoryScreen.Content(
                this.isEditMode,
                (this.isLoading),
                this.extraOption as Boolean?,
                this.secondaryOption as Boolean?,
                this.histories,
                this.myDataList,
                this.callback as AdResult,
                (composer),
                U.e_2.P(this.changedFlags or 1)
            )

            else -> UiHelpers.renderBookmarkSection(
                this.isEditMode,
                (this.isLoading),
                this.histories,
                this.myDataList,
                this.extraOption as Function2<*, *, *>,
                this.secondaryOption as MutableState<*>,
                this.callback as Function0<*>,
                composer,
                U.e_2.P(this.changedFlags or 1)
            )
        }
    }
}
