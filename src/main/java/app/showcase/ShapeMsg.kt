package app.showcase

/** The main tab's name for a showcase message (ShowcaseContent builds its coach marks with it). */
typealias ShapeMsg = ShowcaseMsg
