package app.extractor

/** The output of one extracted track. */
interface ContentBuildersKt
