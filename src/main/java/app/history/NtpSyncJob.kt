package app.history

import android.os.SystemClock
import app.runnable.NtpResult
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class NtpSyncJob(private val clock: NtpResult) {

    /** Query the NTP server and store its time, plus half the round trip, with the local elapsed time of the response */
    fun sync(): Boolean {
        var socket: DatagramSocket? = null
        try {
            val addr = InetAddress.getByName("ntp.nict.jp")
            val buf = ByteArray(48)
            val request = DatagramPacket(buf, buf.size, addr, 123)
            // First byte 0x1b means LI 0, version 3, mode 3 (client), the standard SNTP request
            // header.
            buf[0] = 0x1b
            val requestTicks = System.currentTimeMillis()
            val requestTime = SystemClock.elapsedRealtime()
            socket = DatagramSocket()
            socket.soTimeout = 5000
            socket.send(request)
            // Reuses buf, so the reply overwrites the request bytes that were just sent.
            val response = DatagramPacket(buf, buf.size)
            socket.receive(response)
            val responseTime = SystemClock.elapsedRealtime()
            // Transmit timestamp seconds, big-endian, bytes 40..43
            var secs: Long = 0
            // For example, bytes 0xE1 0x00 0x00 0x00 give secs = 0xE1000000 = 3774873600.
            for (i in 40 until 44) {
                secs = (secs shl 8) or (buf[i].toLong() and 0xff)
            }
            // Seconds between 1900-01-01 (NTP epoch) and 1970-01-01
            val ntpTime = (secs - 2208988800L) * 1000L
            // Adds half the round trip to the server time, and pairs the result with the elapsed
            // clock at receipt so current time can be worked out without the wall clock.
            clock.serverTimeMillis = ntpTime + (responseTime - requestTime) / 2
            clock.syncElapsedRealtime = responseTime
            socket.close()
            return true
        } catch (_: Exception) {
            // Closing here and again in finally is harmless, because DatagramSocket.close is
            // idempotent.
            socket?.close()
        } finally {
            socket?.close()
        }
        return false
    }
}
