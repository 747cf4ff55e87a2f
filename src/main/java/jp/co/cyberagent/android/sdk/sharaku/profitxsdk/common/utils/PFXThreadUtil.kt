/*
 * Runs Runnables on the main thread or on one of three named background HandlerThreads. Work
 * posted to the same thread runs one at a time in posting order. There is one instance, and its
 * lock guards the companion's threads and Handlers, which are started and created on first use.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

class PFXThreadUtil private constructor() {

    @Synchronized
    fun runOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @Synchronized
    fun runOnMainThreadIfNeeded(runnable: Runnable) {
        // On the main thread the runnable runs at once, while the instance lock is still held.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    @Synchronized
    fun runOnSubThread(runnable: Runnable) {
        // Starting only when the thread is not alive and creating the Handler once, both under the
        // lock, keeps concurrent first callers from starting the thread twice. The looper getter
        // waits until the thread's looper is ready.
        if (!subThread.isAlive) {
            subThread.start()
        }
        if (subThreadHandler == null) {
            subThreadHandler = Handler(subThread.looper)
        }
        subThreadHandler!!.post(runnable)
    }

    @Synchronized
    fun runAdvertisingIdClientThread(runnable: Runnable) {
        if (!advertisingIdThread.isAlive) {
            advertisingIdThread.start()
        }
        if (advertisingIdHandler == null) {
            advertisingIdHandler = Handler(advertisingIdThread.looper)
        }
        advertisingIdHandler!!.post(runnable)
    }

    @Synchronized
    fun runOnAdRequestJobQueueThread(runnable: Runnable) {
        if (!adRequestJobThread.isAlive) {
            adRequestJobThread.start()
        }
        if (adRequestJobHandler == null) {
            adRequestJobHandler = Handler(adRequestJobThread.looper)
        }
        adRequestJobHandler!!.post(runnable)
    }

    // Lazily initialized holder of the single instance
    private object Holder {
        /**
         * Created when Holder is first touched, so the instance is built lazily and once.
         */
        val instance = PFXThreadUtil()
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val subThread = HandlerThread("PFXSubThread")
        private var subThreadHandler: Handler? = null
        private val advertisingIdThread = HandlerThread("PFXAdvertisingIdClientThread")
        private var advertisingIdHandler: Handler? = null
        private val adRequestJobThread = HandlerThread("PFXAdRequestJobQueueThread")
        private var adRequestJobHandler: Handler? = null

        val instance: PFXThreadUtil
            get() = Holder.instance

        /**
         * The instance property already compiles to getInstance(), so this function is renamed to
         * sharedInstance to avoid a clashing JVM signature.
         */
        @JvmName("sharedInstance")
        fun getInstance(): PFXThreadUtil = Holder.instance
    }

}
