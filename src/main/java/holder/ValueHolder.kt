package holder

/** A value handed from one thread to another; null when there is none. */
open class ValueHolder(@JvmField val value: Any?)
