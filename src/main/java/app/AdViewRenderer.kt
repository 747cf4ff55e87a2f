package app

import android.app.Application

/**
 * Holds the application for code that reads resources outside a screen (the commuter fare cell headers); the
 * application sets it at its start, as it does TransitComposables.application.
 */
object AdViewRenderer {
    @JvmField
    var application: Application? = null
}
