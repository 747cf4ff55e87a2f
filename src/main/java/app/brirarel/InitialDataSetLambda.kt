package app.brirarel

import androidx.compose.runtime.MutableState as e0_2
import com.altezo.android.viewmodel.BriraRelDetailViewModel

internal class InitialDataSetLambda(
    val flag: e0_2<Boolean>,
    val viewModel: BriraRelDetailViewModel,
    val data: String
) {
    suspend operator fun invoke() {
        // Loads the data only while the flag is false, so a recomposition after the flag is set
        // does not reload it.
        if (!flag.value) {
            viewModel.dataSet(data)
        }
    }
}
