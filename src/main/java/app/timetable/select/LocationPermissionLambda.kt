/*
 * Handles the Boolean result of a location permission request. On a grant it asks the fused
 * location client for the last known location and attaches a SuccessListener that wraps a
 * LastLocationHandler built from denyLocation, viewModel and allowed. On a refusal it sets
 * denyLocation to true.
 */
package app.timetable.select

import U.*

import android.content.Context
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import compat.ContextChecks
import listeners.SuccessListener
import location.LastLocationHandler
import androidx.compose.runtime.MutableState

class LocationPermissionLambda(
    @JvmField val appContext: Context,
    @JvmField val locationClient: FusedLocationProviderClient,
    @JvmField val denyLocation: MutableState<Any?>,
    @JvmField val allowed: Boolean,
    @JvmField val viewModel: TimetableSelectStationViewModel,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any argument that is not a Boolean throws ClassCastException here.
        val granted = p1 as Boolean
        if (granted) {
            // neither fine nor coarse location is actually held
            if (ContextChecks.checkSelfPermission(appContext, "android.permission.ACCESS_FINE_LOCATION") != 0
                && ContextChecks.checkSelfPermission(appContext, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                // In this case no location request is made and denyLocation keeps its current
                // value.
                return Unit
            }
            val task = locationClient.lastLocation
            val handler = LastLocationHandler(denyLocation, 3, viewModel, allowed)
            task.addOnSuccessListener(SuccessListener(handler, 1))
        } else {
            denyLocation.value = true
        }
        return Unit
    }
}
