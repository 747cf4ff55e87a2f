// Stand-in, not first-commit code: the ad SDK's remote configuration (an SDK no registry serves) under its minified
// names in package S7, as app.text.ComposeUtils.parseConfig builds it: a_2 = the configuration (raw JSON, slot
// settings, sound flag, cache size, refresh interval, two flags, disabled codes, messages), c_2 = one slot's
// settings, b_2 = the messages shown for ad checks.
package S7

class c_2(@JvmField val id: String, @JvmField val check: Boolean, @JvmField val alna: Boolean, @JvmField val soundState: Int,
          @JvmField val adcv: Double)

class b_2(@JvmField val adCheck: String?, @JvmField val bc: String?, @JvmField val errorBc: String?) {
    constructor() : this(null, null, null)
}

class a_2(
    @JvmField val raw: String, @JvmField val slots: List<c_2>, @JvmField val sound: Boolean, @JvmField val cacheBytes: Int,
    @JvmField val refreshMillis: Long, @JvmField val dovd: Boolean, @JvmField val rdy: Boolean, @JvmField val disabledCodes: List<Int>,
    @JvmField val messages: b_2,
)
