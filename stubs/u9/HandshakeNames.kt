// Alias, not first-commit code: u9.q_2(tlsVersion, cipherSuite, localCertificates, peerCertificatesFn) is OkHttp's
// Handshake made by its constructor, which is internal to OkHttp: Kotlin reaches it through this alias only.
package u9

typealias q_2 = okhttp3.Handshake
