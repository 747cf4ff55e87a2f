package sink

/** Takes the values a relay hands on. */
fun interface StringSink {
    fun accept(value: Any)
}
