package app.media

/**
 * An instance is a tagged holder that a store keeps under its kind
 * (25: the last-train alarm store, 26: the transit history store).
 */
class AppUtils(val kind: Int)
