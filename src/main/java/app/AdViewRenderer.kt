package app

import android.app.Application

/**
 * Holds the application for code that reads resources outside a screen (the commuter fare cell headers); the
 * application sets it at its start (through TransitComposables.application); one holder, app.AltezoApplication.instance.
 */
object AdViewRenderer {
    var application: Application?
        get() = AltezoApplication.instance
        set(value) { AltezoApplication.instance = value }
}
