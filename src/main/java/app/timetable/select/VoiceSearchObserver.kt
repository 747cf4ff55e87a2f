/*
 * Observes voice-search text and logs each value. For a non-empty value it posts a task to the
 * main thread 300 ms later, which puts the text into a station-search field and then requests
 * focus. The observer's variant chooses the view model: 0 uses the timetable station search and
 * any other value uses the general station search. The kind passed to the task, 1 or 19, repeats
 * that choice.
 */
package app.timetable.select

import U.*

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.focus.FocusRequester
import app.transit.ui.BaseViewModel
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel

internal class VoiceSearchObserver(
    private val backStackEntry: NavBackStackEntry?,
    private val viewModelHolder: BaseViewModel,
    private val focusRequester: FocusRequester,
    private val variant: Int
) : Observer<String> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: String) {
        // The cast of the held view model must match the variant, or it throws a
        // ClassCastException before the task is posted.
        when (variant) {
            0 -> {
                AppUiUtils.requireStringSelfAlt("SearchSpotScreen: $data")
                // An empty string is only logged and posts no task.
                if (data.length > 0) {
                    // A new Handler is made on each change. Several quick values each post their
                    // own task, and these run in order, so the last text wins.
                    Handler(Looper.getMainLooper()).postDelayed(
                        voiceSearchRunnable(
                            viewModelHolder as TimetableSelectStationViewModel,
                            1,
                            data,
                            focusRequester
                        ),
                        300
                    )
                }
                backStackEntry?.savedStateHandle?.get<String>("voiceSearchData")
            }
            else -> {
                AppUiUtils.requireStringSelfAlt("SearchSpotScreen: $data")
                if (data.length > 0) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        voiceSearchRunnable(
                            viewModelHolder as SelectStationViewModel,
                            19,
                            data,
                            focusRequester
                        ),
                        300
                    )
                }
                backStackEntry?.savedStateHandle?.get<String>("voiceSearchData")
            }
        }
    }
}

/**
 * Kinds 1 and 19 of app.dispatch.DispatchRunnable (the delayed voice-search text), held here until that R8-merged
 * class compiles (temporary mend: its other kinds wait on the ad loader chain): sets the text, then asks for focus.
 */
private fun voiceSearchRunnable(owner: BaseViewModel, kind: Int, value: String, focusRequester: FocusRequester) = Runnable {
    // TextFieldValue built from text alone puts the cursor at the start of the text.
    val content = androidx.compose.ui.text.input.TextFieldValue(value)
    // Kind 1 goes to the timetable view model. Every other kind is cast to SelectStationViewModel.
    if (kind == 1) (owner as TimetableSelectStationViewModel).onTextFieldValueChange(content)
    else (owner as SelectStationViewModel).onTextFieldValueChange(content)
    // requestFocus can throw when the requester is not attached to a focused node. Catching it
    // keeps the text update that already happened.
    try {
        focusRequester.requestFocus()
    } catch (ignored: Exception) {
    }
}
