package biz.quataren.android.sdk

import java.util.EventListener
import o4.QuatarenError

/**
 * A listener which is notified when push status has changed.
 */
interface ChangePushStatusListener : EventListener {
    /**
     * A callback function which is executed when push status has successfully changed.
     *
     * @param nowStatus An argument indicates whether push notification is currently enable or disable.
     */
    fun changeStatusSucceeded(nowStatus: Boolean)

    /**
     * A callback function which is executed when push status has failed to change.
     */
    fun changeStatusFailed(error: QuatarenError)
}
