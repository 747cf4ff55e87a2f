/*
 * Keeps the text of a place-search field as Compose state and turns each edit into a geocoding
 * search run by the GeoCoderViewModel base class. Non-blank text starts searchSpot on the IO
 * dispatcher, while blank text goes to clearSearch, which empties the field and calls clearData.
 */
package com.altezo.android.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.data.UserSessionStore
import app.history.ResourceStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchSpotViewModel(
    resProvider: ResourceStrings,
    localDataCtrl: UserSessionStore
) : GeoCoderViewModel(resProvider, localDataCtrl) {

    private val _textFieldValue: MutableState<String> = mutableStateOf("")
    val textFieldValue: State<String> = _textFieldValue

    var isSetInitSearch = false

    fun onTextFieldValueChange(newValue: String, context: Context) {
        _textFieldValue.value = newValue

        // Text made only of spaces counts as empty, so it clears the results instead of searching.
        if (newValue.trim().isNotEmpty()) {
            // Each change starts its own search; an answer that comes in after the text changed
            // again is dropped, so only the latest text produces results.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    searchSpot(newValue, context) { _textFieldValue.value == newValue }
                }
            }
        } else {
            clearSearch()
        }
    }

    fun clearSearch() {
        // Emptying the field also makes the check of any pending search fail, since its captured
        // text no longer matches.
        _textFieldValue.value = ""
        clearData()
    }

}
