package common

/** The application holder and error log (app.AdViewRenderer) under the name the tab screens import. */
typealias AdViewRenderer = app.AdViewRenderer
