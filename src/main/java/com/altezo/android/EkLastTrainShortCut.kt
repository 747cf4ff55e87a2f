/*
 * Shortcut activity that opens EKMainActivity with ACTION_MAIN and TRANSITION extra 12, then
 * finishes at once, so no result from that activity reaches it.
 */
package com.altezo.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 *　終電検索
 */
class EkLastTrainShortCut : Activity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lastTrainIntent = Intent(this, EKMainActivity::class.java)
        lastTrainIntent.action = Intent.ACTION_MAIN
        lastTrainIntent.putExtra("TRANSITION", 12)
        startActivityForResult(lastTrainIntent, 0)
        finish()
    }
}
