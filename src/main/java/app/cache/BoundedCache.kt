package app.cache

/**
 * The shared holder that several classes keep in their companion ("cache"), told apart by [kind]:
 * 9 AlarmBookmarkManager, 10 RouteHistoryStore, 26 CampaignMessageCache, 21 an adapter's container,
 * 0 the value a billing call hands on.
 */
class BoundedCache(val kind: Int)
