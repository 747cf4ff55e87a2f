// Aliases, not first-commit code: OkHttp's TLS handshake types under the shortened names lowered code uses:
// u9.q_2 = Handshake, u9.K_2 = TlsVersion, u9.i_2.b.c(name) = CipherSuite.forJavaName(name).
package u9

import okhttp3.CipherSuite

typealias q_2 = okhttp3.Handshake
typealias K_2 = okhttp3.TlsVersion

object i_2 {
    @JvmField val b: Suites = Suites

    object Suites {
        @JvmStatic fun c(javaName: String): CipherSuite = CipherSuite.forJavaName(javaName)
    }
}
