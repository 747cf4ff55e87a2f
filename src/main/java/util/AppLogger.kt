package util

/** The services' and views' logger under this name: writes through app.log.AppLogger. */
object AppLogger {
    @JvmStatic
    fun info(message: String) = app.log.AppLogger.logInfo(message)

    @JvmStatic
    fun log(message: String) = app.log.AppLogger.logInfo(message)

    @JvmStatic
    fun error(message: String, error: Throwable? = null) = app.log.AppLogger.logError(if (error == null) message else "$message$error")
}
