/*
 * Runs one deferred action chosen by an integer type code, with its arguments carried in three
 * fields: an Int and two untyped objects that each branch casts to the types it needs. Three
 * constructors fill these fields: the first fixes the type to 7 and takes a context and a route
 * model, while the other two take the type explicitly and differ only in parameter order. run()
 * switches on the type to forward calls to other components, deliver or hold an activity result,
 * navigate to the alarm screen, notify listener holders, or write a route model to a private JSON
 * file. If the type and argument types don't match, the cast fails with a ClassCastException at
 * run time.
 */
package com.altezo.android.viewmodel

import A8.d_2
import E4.q_2
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.altezo.android.model.route.EKNorikaeModel
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.gson.Gson
import e.l
import h.b_2
import h.e_2
import h.i_2
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.text.Charsets
import log.Logger as ScaleSyncHandle
import p2.f_2
import p2.h_2
import androidx.navigation.NavController
import s.r
import y3.c_2

/**
 * Runnable that performs one of several deferred actions, selected by [type].
 */
class DispatchRunnable : Runnable {
    /**
     * Read once in run(); the values 0 to 8 have their own branches, and any other value falls to
     * the last branch.
     */
    val type: Int
    /**
     * Its meaning depends on type: a route index, request code, event value or result kind.
     */
    val intArg: Int
    val target: Any?
    val payload: Any?

    constructor(intArg: Int, context: Context, model: EKNorikaeModel) {
        type = 7
        this.intArg = intArg
        target = context
        payload = model
    }

    /**
     * This and the next constructor differ only in where intArg sits, so call sites pick one by
     * argument types.
     */
    constructor(target: Any?, intArg: Int, payload: Any?, type: Int) {
        this.type = type
        this.target = target
        this.intArg = intArg
        this.payload = payload
    }

    constructor(target: Any?, payload: Any?, intArg: Int, type: Int) {
        this.type = type
        this.target = target
        this.payload = payload
        this.intArg = intArg
    }

    override fun run() {
        when (type) {
            0 -> {
                val model = payload as EKNorikaeModel
                // target is cast to a nullable Int, so a null index is passed on unchanged.
                TransitResultViewModel.applyCurrentToRoute(target as Int?, model, intArg)
            }
            1 -> {
                val listener = payload as DrmSessionEventListener
                DrmSessionEventListener.EventDispatcher.d(
                    target as DrmSessionEventListener.EventDispatcher, listener, intArg
                )
            }
            2 -> ListenerSet.a(target as CopyOnWriteArraySet<Any>, intArg, payload as ListenerSet.Event<Any>)
            3 -> {
                // Delivers a stored activity result to its registered callback, or keeps it pending
                val registry: i_2 = target as l
                val result = payload as q_2
                // intArg is looked up in a to find a key; when nothing is mapped, the result is
                // dropped with no effect.
                val key = registry.a[intArg]
                if (key != null) {
                    val entry = registry.e[key]
                    val callback = entry?.a
                    val value = result.a
                    // With no callback, the key is removed from g and the value is kept in f for
                    // later.
                    if (callback == null) {
                        registry.g.remove(key)
                        registry.f[key] = value
                    } else {
                        val registered = callback as b_2<Any?>
                        // The callback fires only if the key was still in d; when remove returns
                        // false, nothing is delivered.
                        if (registry.d.remove(key)) {
                            registered.a(value)
                        }
                    }
                }
            }
            4 -> {
                val registry: i_2 = target as l
                val exception = payload as IntentSender.SendIntentException
                // Reports the send failure as a result with code 0 for request code intArg, with
                // the exception in the intent extra.
                registry.a(
                    intArg, 0,
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                )
            }
            5 -> {
                val navController = payload as NavController
                val manager = (target as TransitResultViewModel).manager
                // Read once so both checks agree. Alarms are cleared only when none is active; an
                // active alarm routes to indexRoute=-1, otherwise intArg is used, e.g. 2 gives
                // "TransitAlarmScreen?indexRoute=2".
                val hasActiveAlarm = manager.hasActiveAlarm()
                if (!hasActiveAlarm) {
                    manager.clearAlarms()
                }
                if (hasActiveAlarm) {
                    navController.navigate(String.format("TransitAlarmScreen?indexRoute=%s", -1))
                } else {
                    navController.navigate(String.format("TransitAlarmScreen?indexRoute=%s", intArg))
                }
            }
            6 -> for (holder in target as CopyOnWriteArraySet<h_2>) {
                // Holders with d set are skipped; intArg -1 skips the call to b.b, but c is still
                // set and payload is still invoked with a.
                if (!holder.d) {
                    if (intArg != -1) {
                        holder.b.b(intArg)
                    }
                    holder.c = true
                    (payload as f_2).invoke(holder.a)
                }
            }
            7 -> {
                // Saves the route result as JSON into the file chosen by the result kind
                val context = target as Context
                val model = payload as EKNorikaeModel
                // Kind 2 and any unlisted value go to the summary file; for example, intArg 3
                // selects the advice file.
                val fileName = when (intArg) {
                    0 -> "transit_result_resume_v4.dat"
                    1 -> "transit_result_second_resume_v4.dat"
                    3 -> "transit_result_advice_v4.dat"
                    4 -> "transit_result_last_train_alarm_v4.dat"
                    5 -> "transit_result_highwaybus_v4.dat"
                    else -> "transit_result_summary_resume_v4.dat"
                }
                val fileStreamPath = context.getFileStreamPath(fileName)
                try {
                    // MODE_PRIVATE replaces any existing file; use closes the writer even when
                    // write throws.
                    BufferedWriter(OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE), Charsets.UTF_8), 8192).use {
                        it.write(Gson().toJson(model))
                    }
                } catch (e: Exception) {
                    ScaleSyncHandle.d("Exception: $e")
                    // On any exception the file is deleted, so no partly written JSON stays
                    // behind.
                    fileStreamPath.delete()
                }
            }
            8 -> (target as r).onGreatestScrollPercentageIncreased(intArg, payload as Bundle)
            else -> ((target as d_2).c as c_2).c(intArg, payload as Serializable)
        }
    }
}
