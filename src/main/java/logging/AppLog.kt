package logging

/** The app's debug log under the name some callers use: the same logger as [AppLogger]. */
typealias AppLog = AppLogger
