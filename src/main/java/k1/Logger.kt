package k1

import app.log.AppLogger

/** The API layer's logger under its shortened name: writes through app.log.AppLogger. */
class Logger {
    fun log(message: String) = AppLogger.logInfo(message)

    companion object {
        @JvmField
        val instance = Logger()
    }
}
