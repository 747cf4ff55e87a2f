/*
 * Checks that the application's default Realm uses HttpFetcher as its migration, and exercises
 * fetchUrl against a local HttpServer. Each test starts the server, fetches, and stops it in
 * finally so that a failed assert still frees the port. fetchUrl returns a result whose value is a
 * ResponseContent on success and whose error carries an AdErrorCode subject on failure. An HTTP
 * error status such as 404 still counts as success.
 */
package app.cache

import ads.fivead.AdErrorCode
import app.net.ResponseContent
import com.sun.net.httpserver.HttpServer
import io.realm.Realm
import java.net.InetSocketAddress
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The application's Realm migration, and the fetcher's request: redirects, gzip text, bytes, error codes. */
@RunWith(RobolectricTestRunner::class)
class HttpFetcherTest {
    @Test
    fun applicationSetsTheFetcherAsRealmMigration() {
        assertTrue(Realm.getDefaultInstance().c.migration is HttpFetcher)
    }

    @Test
    fun fetchFollowsRedirectsAndKeepsTextAsTextElseBytes() {
        // Port 0 lets the system pick a free port, read back later from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/old") { it.responseHeaders.add("Location", "/json"); it.sendResponseHeaders(302, -1); it.close() }
        server.createContext("/json") {
            it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            it.responseHeaders.add("Content-Encoding", "gzip")
            // Length 0 makes the server send a chunked body of unknown length, which is needed
            // because the gzip size is not known up front.
            it.sendResponseHeaders(200, 0)
            GZIPOutputStream(it.responseBody).use { out -> out.write("{\"ok\":\"駅\"}".toByteArray()) }
        }
        server.createContext("/png") { it.sendResponseHeaders(200, 3); it.responseBody.use { out -> out.write(byteArrayOf(1, 2, 3)) } }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val text = HttpFetcher().fetchUrl("$base/old", "GET", null, null).value as ResponseContent
            assertEquals(200, text.code)
            assertEquals("{\"ok\":\"駅\"}", text.text)
            val bytes = HttpFetcher().fetchUrl("$base/png", "GET", null, null).value as ResponseContent
            // This body has no text content type, so it comes back only as bytes, with text null.
            assertNull(bytes.text)
            assertArrayEquals(byteArrayOf(1, 2, 3), bytes.body)
            val missing = HttpFetcher().fetchUrl("$base/none", "GET", null, null)
            assertTrue(missing.isSuccess)
            assertEquals(404, (missing.value as ResponseContent).code)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aRedirectLoopEndsInAFailure() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Redirecting to itself forever makes the fetcher stop at its redirect limit.
        server.createContext("/loop") { it.responseHeaders.add("Location", "/loop"); it.sendResponseHeaders(308, -1); it.close() }
        server.start()
        try {
            val result = HttpFetcher().fetchUrl("http://127.0.0.1:${server.address.port}/loop", "GET", null, null)
            assertFalse(result.isSuccess)
            assertEquals(AdErrorCode.NET_UTIL_TOO_MANY_REDIRECTS, result.error?.subject)
        } finally {
            server.stop(0)
        }
    }
}
