package app.api

// The graph hands the API dependencies (ComponentModule.provideTimetableRepository) to the splash and
// cache view models under this name.
typealias CacheApiRequester = ApiDependencies
