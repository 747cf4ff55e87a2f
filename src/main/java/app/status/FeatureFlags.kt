package app.status

/** Marks a helper that the feature checks reach. */
interface FeatureFlags
