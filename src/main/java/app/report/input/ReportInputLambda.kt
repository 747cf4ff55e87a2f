package app.report.input

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.ReportViewModel

/**
 * The report input's two actions. The send button (kind 0) shows the hint to write something when the text
 * is blank, else the confirm dialog; the confirm dialog's send (kind 6) reports the text under the reason
 * "その他", as the transit screen's report does, and closes the dialog.
 */
class ReportInputLambda private constructor(
    private val kind: Int,
    private val reportText: MutableState<Any?>,
    private val viewModel: ReportViewModel?,
    private val showFeedback: MutableState<Any?>?,
    private val showConfirm: MutableState<Any?>,
) : () -> Unit {

    constructor(reportText: MutableState<Any?>, showFeedback: MutableState<Any?>, showConfirm: MutableState<Any?>) :
        this(0, reportText, null, showFeedback, showConfirm)

    constructor(reportText: MutableState<Any?>, viewModel: ReportViewModel, showConfirm: MutableState<Any?>, kind: Int) :
        this(kind, reportText, viewModel, null, showConfirm)

    override fun invoke() {
        val text = reportText.value as String?
        if (kind == 0) {
            if (text.isNullOrBlank()) showFeedback!!.value = true else showConfirm.value = true
        } else {
            viewModel!!.report(text ?: "", "\u305d\u306e\u4ed6")
            showConfirm.value = false
        }
    }
}
