/*
 * Declares two handlers that take no arguments and return nothing.
 */
package com.altezo.android.callback

interface AlarmCallback {
    fun onSetAlarm()

    fun onPermission()
}
