/*
 * Runs RangeRequestTask against a local HTTP server and records what its Peer reports through
 * DownloadCallback. The server captures the Range header the task sends, can echo a Content-Range
 * header, and answers with a patterned body on success or no body on an error status. Events land
 * in a list as strings and body bytes in a buffer, and each test compares both with exact expected
 * values.
 */
package app.download2

import android.os.Handler
import android.os.Looper
import app.media.AppSupport
import ads.fivead.AdErrorCode
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.ResourceKey
import result.AdResult
import transfer.Peer

/** A ranged download through its steps: the Range header sent, Content-Range read, the body in chunks; a 4xx fails. */
@RunWith(RobolectricTestRunner::class)
class RangeRequestTaskTest {
    /**
     * Each callback appends one string here, so order and count are checked exactly; onData writes
     * into body instead.
     */
    private val events = mutableListOf<String>()
    private val body = java.io.ByteArrayOutputStream()

    private val callback = object : DownloadCallback {
        override fun onStart() { events += "start" }
        override fun onAlreadyComplete(wholeLength: Int) { events += "already $wholeLength" }
        override fun onContentRange(rangeStart: Int, rangeLength: Int, wholeLength: Int) { events += "range $rangeStart $rangeLength $wholeLength" }
        override fun onComplete() { events += "complete" }
        override fun onError(mediaError: AdResult) { events += "error ${mediaError.subject}" }
        override fun onResponseOk() { events += "ok" }
        override fun onData(length: Int, data: ByteArray) { body.write(data, 0, length) }
    }

    /**
     * Starts a server on a free port (0), runs the task once, drains the main looper and returns
     * the Range header the server saw, or null if none came.
     */
    private fun download(start: Int, length: Int, status: Int, contentRange: String?): String? {
        var rangeSent: String? = null
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/movie") {
            rangeSent = it.requestHeaders.getFirst("Range")
            contentRange?.let { r -> it.responseHeaders.add("Content-Range", r) }
            // Below status 300 the body is 20,000 bytes where byte i is i % 251, so any offset can
            // be checked; for example byte 150 is 150.
            val bytes = ByteArray(if (status < 300) 20_000 else 0) { i -> (i % 251).toByte() }
            // A length of -1 tells HttpServer to send no body at all, which is used for the empty
            // error answer.
            it.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            it.responseBody.use { out -> out.write(bytes) }
        }
        server.start()
        try {
            // The peer posts its callbacks to the main-looper handler, so they only run when that
            // looper is idled after run().
            val peer = Peer(ResourceKey("http://127.0.0.1:${server.address.port}/movie"), AppSupport(), Handler(Looper.getMainLooper()), callback)
            RangeRequestTask(peer, start, length).run()
            // Runs the callbacks posted during run(); without this, events would stay empty and
            // finished would not be set.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(true, peer.finished)
        } finally {
            server.stop(0)
        }
        return rangeSent
    }

    @Test
    fun partialContentIsReadWholeInChunks() {
        val range = download(100, 20_000, 206, "bytes 100-20099/50000")
        // Start 100 and length 20,000 give the inclusive end 100 + 20,000 - 1 = 20099.
        assertEquals("bytes=100-20099", range)
        // The expected list has no start or ok entry, so those two callbacks must not fire on a
        // 206 answer; the three numbers come from the Content-Range header.
        assertEquals(listOf("range 100 20000 50000", "complete"), events)
        assertEquals(20_000, body.size())
        assertEquals((150 % 251).toByte(), body.toByteArray()[150])
    }

    @Test
    fun clientErrorEndsTheDownloadWithItsCode() {
        download(0, 0, 404, null)
        // A 404 with no body must yield just this one error and nothing else.
        assertEquals(listOf("error ${AdErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_4XX}"), events)
    }
}
