/*
 * Builds the last-train alarm list screen as Compose lambdas. The outer layout node holds a
 * weighted, padded inner node with a headline and the alarm count. Below that it shows either an
 * empty-state message or one row per alarm, padded out to three slots, and always ends with a
 * fixed notice string. AlarmListContentTitle supplies the title-bar action. Both classes keep
 * their click handlers in the composer and rebuild them only when their keys change.
 */
package app.alarm

import U.*

import D.A_2
import D.C_2
import F0.k_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import X5.NavActionLambda
import com.altezo.android.R
import com.altezo.android.model.TabTimeAlarmDTO
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.compose.foundation.layout.Arrangement
import app.ui.UiHelpers
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize

/**
 * Composable body for the list screen; the alarm list is read through the MutableState on every
 * composition, so the headline count, the empty check and the slot padding all see the same
 * current value.
 */
class AlarmListContent(
    private val alarmList: MutableState<List<TabTimeAlarmDTO>>,
    private val host: NavController
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.E()) {
            composer.R()
        } else {
            val modifier = Modifier
            val fill = androidx.compose.foundation.layout.c_2.c
            val arrangement = Arrangement.Top
            val alignment = Alignment.Start
            // Both nested nodes are set up with the same sequence: policy, locals and hash read
            // first, then node creation or reuse depending on composerImpl.O, then policy, locals,
            // hash and modifier applied through the k_2 setters.
            val columnPolicy = A_2.a(arrangement, alignment, composer, 0)
            val composerImpl = composer
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val columnModifier = composer.materialize(fill)
            val constructor = k_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = k_2.g
            U.e_2.J(composer, columnPolicy, setMeasurePolicy)
            val setLocals = k_2.f
            U.e_2.J(composer, columnLocals, setLocals)
            val setHash = k_2.j
            // The hash setter runs only when composerImpl.O is true or the value stored in the
            // composer differs from columnHash, so an unchanged node skips that write.
            if (composerImpl.O || composerImpl.N() != columnHash) {
                t3.a_2.q(columnHash, composerImpl, columnHash, setHash)
            }
            val setModifier = k_2.d
            U.e_2.J(composer, columnModifier, setModifier)

            // The inner node takes weight 1.0f; padding, 12 here, is reused for the headline and
            // the empty-state spacer.
            val weighted = C_2.b(modifier, 1.0f)
            val padding = 12f
            val innerModifier = b1.a_2.M(
                androidx.compose.foundation.layout.a_2.m(weighted, padding, 0.0f, 2),
                b1.a_2.L(composer)
            )
            val innerPolicy = A_2.a(arrangement, alignment, composer, 0)
            val innerHash = composerImpl.P
            val innerLocals = composerImpl.n()
            val innerMaterialized = composer.materialize(innerModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composer, innerPolicy, setMeasurePolicy)
            U.e_2.J(composer, innerLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != innerHash) {
                t3.a_2.q(innerHash, composerImpl, innerHash, setHash)
            }
            U.e_2.J(composer, innerMaterialized, setModifier)

            val headline = t3.a_2.l(modifier, padding, composer, R.string.label_last_train_alarm_list, composer)
            // Passes the current alarm count together with 3, the same slot total used when
            // padding the rows below.
            C9.m_2.i(null, headline, alarmList.value.size, 3, false, false, composer, 3072, 49)
            // With no alarms, the screen shows a spacer and three strings telling the user where
            // to configure an alarm, and no slot placeholders.
            if (alarmList.value.isEmpty()) {
                composerImpl.Y(1389122421)
                D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, padding))
                a.b_2.c(
                    null,
                    UiHelpers.string(composer, R.string.label_no_configuration),
                    UiHelpers.string(composer, R.string.label_at_the_top_right_of_the_app),
                    UiHelpers.string(composer, R.string.label_you_can_set_it_from),
                    composer,
                    0
                )
                composerImpl.r(false)
            } else {
                composerImpl.Y(1389570309)
                D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 16f))
                composerImpl.Y(460469050)
                if (alarmList.value.isNotEmpty()) {
                    alarmList.value.forEachIndexed { index, alarm ->
                        composerImpl.Y(165475499)
                        val nav = host
                        // Each row's click handler is keyed on both the NavController and that
                        // alarm. A new DispatchingLambda(27, nav, alarm) is built and stored only
                        // when either key changed or the slot is still Composer.Empty; otherwise
                        // the instance kept from the previous composition is reused.
                        val invalid = composerImpl.i(nav) or composerImpl.i(alarm)
                        var remembered = composerImpl.N()
                        if (invalid || remembered == Composer.Empty) {
                            remembered = app.wiring.DispatchingLambda(27, nav, alarm)
                            composerImpl.i0(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = remembered as Function0<Unit>
                        composerImpl.r(false)
                        a.a_2.a(index, alarm, onClick, composer, 0)
                    }
                }
                composerImpl.r(false)
                // fill the rest of the three slots
                val emptySlots = 3 - alarmList.value.size
                if (emptySlots != 0) {
                    var slotNumber = alarmList.value.size
                    repeat(emptySlots) {
                        slotNumber++
                        M9.b_2.a(slotNumber, composer, 0)
                    }
                }
                composerImpl.r(false)
            }
            // The notice string is drawn after either branch, so it appears whether or not alarms
            // exist.
            D4.a_2.t(
                null,
                UiHelpers.string(composer, R.string.msg_no_push_send_to_device_supported),
                8,
                0,
                composer,
                384,
                9
            )
            // These two r(true) calls are the counterparts of the two nested node setups above,
            // inner node first.
            composerImpl.r(true)
            composerImpl.r(true)
        }
    }
}
/**
 * Title-bar content. Its NavActionLambda(0, alarmList, nav) is keyed only on the NavController, so
 * it is rebuilt only when nav changes or the slot is empty; a different alarmList alone does not
 * rebuild it.
 */
class AlarmListContentTitle(
    private val host: NavController,
    private val alarmList: MutableState<List<TabTimeAlarmDTO>>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.E()) {
            composer.R()
        } else {
            val composerImpl = composer
            composerImpl.Y(1489978947)
            val nav = host
            val invalid = composerImpl.i(nav)
            var remembered = composerImpl.N()
            if (invalid || remembered == Composer.Empty) {
                remembered = NavActionLambda(0, alarmList, nav)
                composerImpl.i0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as Function0<Unit>
            composerImpl.r(false)
            X5.v_2.a(onClick, composerImpl, 0)
        }
    }
}
