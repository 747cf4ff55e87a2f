package util

/** The app's Gson factory (app.history.CommonUtils.createGson) under the name the screens import. */
typealias GsonProvider = app.history.CommonUtils
