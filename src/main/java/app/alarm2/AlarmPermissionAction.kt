/*
 * Wraps two alarm-permission actions behind one no-argument function type. The constructor's
 * parameter order fixes the branch: context first means confirm, view model first means close the
 * dialog and then pass the context, cast to Activity, on.
 */
package app.alarm2

import U.*

import android.app.Activity
import android.content.Context
import com.altezo.android.viewmodel.TransitAlarmViewModel

/** Alarm permission action; the constructor used decides which of the two actions runs. */
class AlarmPermissionAction private constructor(val caseIndex: Int, val viewModel: TransitAlarmViewModel, val context: Context): () -> Unit {

    constructor(context: Context, viewModel: TransitAlarmViewModel) : this(0, viewModel, context)

    /**
     * The context given here must be an Activity, or invoke throws on the cast.
     */
    constructor(viewModel: TransitAlarmViewModel, context: Context) : this(1, viewModel, context)

    override fun invoke() {
        when (caseIndex) {
            0 -> onAlarmConfirm(context, viewModel)
            else -> {
                viewModel.onSettingPermissionDialog(false)
                com.bumptech.glide.d_2.Y(context as Activity)
            }
        }
    }
}
