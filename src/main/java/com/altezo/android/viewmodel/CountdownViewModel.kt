/*
 * Passes the session store and strings to the base view model and keeps a request use case, adding
 * no members of its own.
 */
package com.altezo.android.viewmodel

import app.api.TouchAuthWithAdidRequester
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel

class CountdownViewModel(
    private val useCase: TouchAuthWithAdidRequester,
    localDataCtrl: UserSessionStore,
    resProvider: ResourceStrings
) :
    BaseViewModel(localDataCtrl, resProvider) {

}
