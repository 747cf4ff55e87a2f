/*
 * Routes VIEW intents for altezo-transit links to EKMainActivity. Each branch adds a BROWSABLE
 * flag and a page extra, starts the main activity and then finishes this one, so it does not stay
 * on the back stack.
 */
package com.altezo.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class EKWeb2AppActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(Intent.ACTION_VIEW == intent.action) {
            intent.data?.let {
                // Matching is on the whole URI string, so a link with any query or extra path
                // falls to the else branch. That branch opens the transit page exactly like the
                // main link. Only the campaign link passes the URI along as data.
                when(it.toString()) {
                    "altezo-transit://com.altezo.android/campaign" -> {
                        val intent = Intent(application, EKMainActivity::class.java).apply {
                            putExtra("BROWSABLE", true)
                            putExtra("page", "campaign")
                            data = it  // the link itself, which the main activity's intent handler reads as the campaign deep link
                        }
                        startActivity(intent)
                        finish()
                        return
                    }
                    "altezo-transit://com.altezo.android/main" -> {
                        val intent = Intent(application, EKMainActivity::class.java).apply {
                            putExtra("BROWSABLE", true)
                            putExtra("page", "transit")
                        }
                        startActivity(intent)
                        finish()
                        return
                    }

                    else -> {
                        val intent = Intent(application, EKMainActivity::class.java).apply {
                            putExtra("BROWSABLE", true)
                            putExtra("page", "transit")
                        }
                        startActivity(intent)
                        finish()
                        return
                    }
                }
            }
        }
    }
}
