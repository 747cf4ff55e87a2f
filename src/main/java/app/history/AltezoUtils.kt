package app.history

/** The app's shared helpers stand in CommonUtils; callers name them AltezoUtils too. */
typealias AltezoUtils = CommonUtils
