// Stand-ins, not first-commit code: t2.B_2 is the ExoPlayer implementation under its minified name (Q = the current
// timeline), t2.O_2 / t2.V_2 the minified holders of an analytics collector (in c / h) that post its work.
package t2

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector

interface B_2 : Player {
    fun Q(): Any?
}

class O_2(@JvmField val c: DefaultAnalyticsCollector)

class V_2(@JvmField val h: DefaultAnalyticsCollector)
