/*
 * Shows a rich push message as a dialog-styled activity with a title, a web page loaded from the
 * message URL, and two buttons. onCreate reads the message and the open_on_lock_screen flag from
 * the launching intent, then builds the views. onAttachedToWindow runs once the window exists and
 * adds lock-screen display only when the screen is off or the keyguard is locked. When the flag is
 * set, onResume arms a one-minute RichPushTimerTask and onStop cancels it, so the task can fire
 * only if the activity has stayed past onStop's reach.
 */
package biz.quataren.android.sdk.richpush

import android.app.Activity
import android.app.KeyguardManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import com.google.android.gms.ads.internal.overlay.a_2

import java.util.Timer

import core.RichPushMessage
import core.RichPushPreferences
import core.RichPushUtils

import handler.RichPushButtonListener
import handler.RichPushTimerTask

import logging.DebugConfig

import com.altezo.android.R

class RichPushDialogActivity : Activity() {
    var richPushMessage: RichPushMessage? = null
    /**
     * Set from the intent in onCreate; only when true does onResume schedule the timer.
     */
    var openOnLockScreen = false
    /**
     * Kept so onResume can replace an earlier timer and onStop can cancel it; null until the first
     * scheduled resume.
     */
    var timer: Timer? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Returns early, leaving the window unchanged, when the screen is on and the keyguard is
        // unlocked; a lit but locked screen still goes on to the steps below.
        if (!RichPushUtils.isScreenOff(this)) {
            val keyguardManager = getSystemService("keyguard") as KeyguardManager
            if (!keyguardManager.isKeyguardLocked) {
                return
            }
        }
        // The screen stays lit while the dialog is showing.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // From API 27 the a_2 helpers are called in place of the two window flags used in the else
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            a_2.f(this)
            a_2.g(this)
        } else {
            // Before API 27, the lock-screen behaviour comes from window flags.
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        // requestDismissKeyguard exists only from API 26; the null callback means no result is
        // reported back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val keyguardManager = getSystemService("keyguard") as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Later steps dereference this with !!, so the intent must carry a message with a url.
        richPushMessage = RichPushUtils.messageFromIntent(intent)

        openOnLockScreen = intent.getBooleanExtra("open_on_lock_screen", false)

        if (DebugConfig.logEnabled) {
            Log.d("Quataren_SDK", this.javaClass.simpleName + " is opened. Screen is off: " + openOnLockScreen)
        }

        // Passing 0 for both animations opens the dialog with no transition.
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_dialog)

        val title = findViewById<TextView>(R.id.dialog_title)
        // A null or empty title falls back to the stored app_name; if that is missing too, the
        // title is empty.
        val dialogTitle = if (richPushMessage!!.title != null && richPushMessage!!.title!!.isNotEmpty()) {
            richPushMessage!!.title!!
        } else {
            // Fall back to the app name stored in the shared preferences
            if (RichPushPreferences.instance == null) {
                synchronized(RichPushPreferences.lock) {
                    if (RichPushPreferences.instance == null) {
                        RichPushPreferences.instance = RichPushPreferences(applicationContext)
                    }
                }
            }
            RichPushPreferences.instance!!.preferences().getString("app_name", "").orEmpty()
        }
        title!!.text = dialogTitle

        val web = findViewById<WebView>(R.id.dialog_web_view)
        // If the layout has no web view, no page loads but the buttons are still wired.
        if (web != null) {
            web.setBackgroundColor(Color.WHITE)
            web.settings.javaScriptEnabled = true
            web.webViewClient = WebViewClient()
            web.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            web.settings.javaScriptEnabled = true
            web.settings.loadWithOverviewMode = true
            web.settings.useWideViewPort = true
            web.settings.domStorageEnabled = true
            web.loadUrl(richPushMessage!!.url!!)
        }

        val btnUrl = findViewById<View>(R.id.dialog_btn_url) as Button
        // The URL button passes 1 and the close button 0 to the same listener type.
        btnUrl.setOnClickListener(RichPushButtonListener(this, 1))

        val btnClose = findViewById<View>(R.id.dialog_btn_close) as Button
        btnClose.setOnClickListener(RichPushButtonListener(this, 0))
    }

    public override fun onResume() {
        super.onResume()
        // Cancelling any old timer first leaves one pending task after repeated resumes; the task
        // runs 60000 ms, that is 60 seconds, after the latest resume.
        if (openOnLockScreen) {
            timer?.cancel()
            timer = Timer()
            timer!!.schedule(RichPushTimerTask(this, 0), 60000L)
        }
    }

    public override fun onStop() {
        super.onStop()
        // Leaving the activity within the minute discards the pending task; the next onResume
        // schedules a fresh one.
        timer?.cancel()
    }
}
