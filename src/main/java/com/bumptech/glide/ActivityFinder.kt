package com.bumptech.glide

import android.content.Context
import android.content.ContextWrapper
import com.altezo.android.EKMainActivity

/** The main activity behind a composable's context (also called as d_2.W(context)). */
object ActivityFinder {
    @JvmStatic
    fun findMainActivity(context: Context): EKMainActivity {
        var current = context
        // Compose hands out wrappers (themes, configuration); the activity is the first base that is one.
        while (current !is EKMainActivity && current is ContextWrapper) {
            current = current.baseContext
        }
        return current as EKMainActivity
    }
}
