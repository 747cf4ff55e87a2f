/*
 * Drives FileStreamReader through ReadTask on the main looper and records what it hands to
 * ServiceHandle. Each posted ReadTask asks for one chunk of the given length, read after the
 * reader's initial skip. Errors reach the list through CommuteSettingHost's callback as their
 * subject. One test reads a real 16-byte file and the other names a file that does not exist.
 */
package app.file

import android.os.Handler
import android.os.Looper
import ads.fivead.AdErrorCode
import app.binding.AdStateStore
import app.host.CommuteSettingHost
import java.io.File
import java.nio.file.Files
import java.time.Duration
import media.buffer.ServiceHandle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad cache's file reader: chunks after its skip, to the end; a missing file is retried three times, then reported and closed. */
@RunWith(RobolectricTestRunner::class)
class FileStreamReaderTest {
    /**
     * A fresh temp folder per test instance, so files written by one test are not seen by the
     * other.
     */
    private val folder: File = Files.createTempDirectory("cache").toFile()
    private val handler = Handler(Looper.getMainLooper())
    private val errors = mutableListOf<Any?>()
    private val chunks = mutableListOf<ByteArray>()
    private val handle = object : ServiceHandle(CommuteSettingHost(handler) { errors += it.subject }) {
        // Copies only the first count bytes, so each recorded chunk has exactly the delivered
        // length and later reads into data cannot change it.
        override fun deliver(reader: FileStreamReader, data: ByteArray, count: Int) { chunks += data.copyOf(count) }
    }

    private fun read(name: String, skip: Int, vararg lengths: Int): FileStreamReader {
        val reader = FileStreamReader(skip, name, AdStateStore(folder), handler, handle)
        // One ReadTask per requested length, all posted before the looper runs, so they execute in
        // order.
        lengths.forEach { handler.post(ReadTask(reader, it, 0)) }
        // One second of looper time lets any retries posted by the reader run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return reader
    }

    @Test
    fun chunksFollowTheSkipUntilTheEnd() {
        File(folder, "movie").writeBytes(ByteArray(16) { it.toByte() })
        // From the 16 bytes 0..15, skip 10 leaves 10..15: the first read of 4 gets 10..13, the
        // second gets the 2 that remain, and the third gets 0 bytes at the end.
        read("movie", 10, 4, 4, 4)
        assertArrayEquals(byteArrayOf(10, 11, 12, 13), chunks[0])
        assertArrayEquals(byteArrayOf(14, 15), chunks[1])
        assertEquals(0, chunks[2].size)
        assertEquals(0, errors.size)
    }

    @Test
    fun missingFileIsRetriedThreeTimesThenReportedAndClosed() {
        val reader = read("none", 0, 4)
        // With no file, the reader is expected to retry three times before giving up.
        assertEquals(3, reader.retryCount)
        assertEquals(listOf<Any?>(AdErrorCode.FIVE_DIRECTORY_OPEN_INPUT_STREAM_FILE_NOT_FOUND), errors)
        assertTrue(reader.closed)
        assertEquals(0, chunks.size)
    }
}
