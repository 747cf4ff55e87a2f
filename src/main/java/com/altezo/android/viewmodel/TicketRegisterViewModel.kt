/*
 * Passes a timetable route requester and the shared session and resource dependencies to the base
 * view model, adding no state or methods of its own.
 */
package com.altezo.android.viewmodel

import app.api.TimetableRouteRequester
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel

class TicketRegisterViewModel(
    private val useCase: TimetableRouteRequester,
    localDataCtrl: UserSessionStore,
    resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resProvider)
