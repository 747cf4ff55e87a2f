/*
 * Forwards the departure code, arrival code and date to the view model's searchDirection from a
 * suspend function.
 */
package app.search

import com.altezo.android.viewmodel.ReportSelectDirectionViewModel

suspend fun searchDirectionCoroutine(viewModel: ReportSelectDirectionViewModel, ekDepartmentCode: String, ekArrivalCode: String, date: String) {
    viewModel.searchDirection(ekDepartmentCode, ekArrivalCode, date)
}
