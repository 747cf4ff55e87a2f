/*
 * Loads locally stored data into the view model, then logs this screen's view.
 */
package app.torvofen

import com.altezo.android.viewmodel.TorvofenTimetableViewModel

suspend fun initScreen(viewModel: TorvofenTimetableViewModel){
    viewModel.loadDataLocal()
    viewModel.logScreenView("torvofen_top","TorvofenTimetablePage")
}
