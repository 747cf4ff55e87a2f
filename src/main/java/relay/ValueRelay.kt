package relay

/** Hands a value on to its sink. */
class ValueRelay(@JvmField val sink: Any?)
