/*
 * Exposes whether the session belongs to a guest. It is read once at construction from the session
 * store's auth type, where 0 counts as guest.
 */
package com.altezo.android.viewmodel

import app.data.UserSessionStore
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HowToCancelModel(
    resProvider: ResourceStrings, localDataCtrl: UserSessionStore
) :
    BaseViewModel(localDataCtrl, resProvider) {

    private val _isGuest = MutableStateFlow(false)

    init {
        _isGuest.value = localDataCtrl.getAuthType() == 0
    }

    val isGuest: StateFlow<Boolean> get() = _isGuest
}
