/*
 * Shortcut activity that opens EKMainActivity with ACTION_MAIN and TRANSITION extra 4, then
 * finishes at once, so it never shows a screen of its own.
 */
package com.altezo.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 *　乗換
 */
class EKTransitShortCut : Activity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainTransIntent = Intent(this, EKMainActivity::class.java)
        mainTransIntent.action = Intent.ACTION_MAIN
        mainTransIntent.putExtra("TRANSITION", 4)
        startActivityForResult(mainTransIntent, 0)
        finish()
    }
}
