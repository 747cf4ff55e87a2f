/*
 * Gathers many interface answers on one class, where the kind fixed by the chosen constructor
 * changes only the toString label, and most overrides return constants, do nothing or throw. Codec
 * setup creates, configures and starts a MediaCodec inside trace sections and releases it if any
 * step throws. GIF export writes a read-only view of a drawable's buffer to a file. The companion
 * adds length-prefixed protocol-name encoding and codec creation by name, and the instance methods
 * build bookmark and history objects.
 */
package app.media

import media.buffer.BusTriangleColors
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import app.bookmark.TransitBookmarkLoader
import app.bookmark.AlarmBookmarkManager
import app.history.TransitBookmarkStore
import java.io.File
import java.io.IOException
import okio.Buffer
import app.player.PlayerControl
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import okhttp3.Protocol

open class MediaHelper : g2.b_2,
    K.b_2, N4.a_2,
    S4.p_2, J4.l, androidx.customview.widget.d_2,
    b3.g_2,
    n0.P_2,
    r4.b_2,
    y2.h_2 {
    /**
     * Set once by each constructor: to the caller's value, to 16 by the looper constructor, or to
     * 12 by the no-argument one; toString reads it.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(looper: Looper, colors: BusTriangleColors, callback: PlayerControl) {
        kind = 16
        System.identityHashCode(this)
        Handler(looper)
    }

    constructor() {
        kind = 12
        S0.b_2(16)
        val config = S0.c_2()
        config.a = S0.a_2.a
        config.b = S0.a_2.b
        config.c = 0
    }

    override fun a(
        gen: J4.f_2, target: B8.b_2
    ) {
    }

    override fun b(
        f: Float
    ): Boolean {
        throw IllegalStateException("not implemented")
    }
    override fun c(): B4.a_2 {
        throw IllegalStateException("not implemented")
    }

    override fun createSeekMap(): G2.A_2 {
        return G2.r(-9223372036854775807L)
    }

    override fun d(f: Float): Boolean {
        return false
    }
    override fun e(): Float {
        return 0.0F
    }

    /**
     * createCodec runs first, so codec is null only when creation itself throws. After that, a
     * failure in configure or start releases the codec before rethrowing, so no half-set-up codec
     * is left behind.
     */
    override fun f(configuration: y2.g_2): y2.i_2 {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            codec.configure(
                configuration.b, configuration.d,
                configuration.e, 0
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return g2.e_2(codec)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }

    }

    override fun g(f: J4.f_2): File? {
        return null
    }
    override fun h(l: Long, d: Density): Float {
        return 0.0F
    }

    override fun i(): Float {
        return 1.0F
    }

    override fun isEmpty(): Boolean {
        return true
    }


    override fun j(k: G2.k_2) = -1L
    override fun k(l: Long, s: LayoutDirection, d: Density): Outline {
        return Outline.Rectangle(b1.r.l(0L, l))
    }

    override fun l() {
    }

    override fun m(item: M4.a_2, bitmap: Bitmap) {
    }

    /**
     * o must be an L4.A_2 holding a W4.c_2 or a cast throws. asReadOnlyBuffer reads through its
     * own position, so the shared buffer's position stays put. On IOException the method returns
     * false and logs only if the GifEncoder tag allows WARN.
     */
    override fun n(o: Any?, file: File, options: J4.i_2): Boolean {
        val drawable = ((o as L4.A_2<*>).get() as W4.c_2)
        try {
            f5.a_2.d((drawable.a.b as W4.h_2).a.d.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }

        return false
    }

    override fun o(i: J4.i_2): Int {
        return 1
    }

    override fun startSeek(l: Long) {
    }

    /**
     * Lazily creates one shared manager. Synchronizing on the manager's companion, the lock its
     * getInstance takes, keeps two callers, on any helpers, from creating two managers.
     */
    fun getAlarmBookmarkManager(context: Context): AlarmBookmarkManager {
        synchronized(AlarmBookmarkManager) {
            if (AlarmBookmarkManager.instance == null) {
                AlarmBookmarkManager.instance = AlarmBookmarkManager(context, 0)
            }
            return AlarmBookmarkManager.instance!!
        }
    }

    /**
     * Only kinds 5 and 24 have labels; every other kind, including the 12 and 16 set by the
     * constructors, uses the default from Any.
     */
    override fun toString(): String =
        when (kind) {
            5 -> "ZeroCornerSize"
            24 -> "RectangleShape"
            else -> super.toString()
        }

    /**
     * Each call returns a new loader with both file names set; the lock on this helper doesn't
     * make loaders shared.
     */
    @Synchronized
    fun createTransitBookmarkLoader(context: Context): TransitBookmarkLoader {
        val loader = TransitBookmarkLoader(context)
        loader.fileName = "transit_bookmark.txt"
        loader.fileNameVer3 = "transit_bookmark_ver3.txt"
        return loader
    }

    @Synchronized
    fun createTransitBookmarkStore(context: Context): TransitBookmarkStore {
        return TransitBookmarkStore(context)
    }

    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and the
        // signatures field may be null.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    companion object {
        fun requireNonNull(colors: BusTriangleColors) {
            colors.javaClass
        }


        /**
         * Keeps the list order and drops only HTTP_1_0, which is compared by identity.
         */
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val result = ArrayList<String>()
            for (protocol in protocols) {
                if (protocol === Protocol.HTTP_1_0) continue
                result.add(protocol.toString())
            }
            return result
        }

        /**
         * Writes each name as one length byte followed by its UTF-8 text: [HTTP_1_1, HTTP_2] gives
         * 8, "http/1.1", 2, "h2", which is 12 bytes in all. writeByte keeps only the low 8 bits of
         * the length.
         */
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val out = Buffer()
            for (protocol in toProtocolNames(protocols)) {
                out.writeByte(protocol.length)
                out.writeUtf8(protocol)
            }
            return out.readByteArray(out.size)
        }

        fun createCodec(configuration: y2.g_2): MediaCodec {
            val name = configuration.a.a
            Trace.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }

        /**
         * A missing java.vm.name property gives false.
         */
        fun isDalvikVm() = "Dalvik" == System.getProperty("java.vm.name")
    }
}
