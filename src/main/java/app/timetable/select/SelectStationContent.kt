/*
 * Returns a lazy-list item that renders the station selection form, followed by a 20 dp spacer.
 * Every argument goes unchanged, in order, to SelectStationForm inside a call to a. The spacer
 * sits outside that call, so it follows the form.
 */
package app.timetable.select

import U.*

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.a
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import l0.g_2
import androidx.navigation.NavController as s_2

internal fun SelectStationContent(
    isEnabled: Boolean,
    viewModel: TimetableSelectStationViewModel,
    navController: s_2,
    focusManager: g_2,
    keyboardController: SoftwareKeyboardController,
    type: Int,
): @Composable LazyItemScope.() -> Unit = {
    a(0.dp, 0.dp) {
        // type is passed through untouched, and SelectStationForm decides its meaning;
        // focusManager and keyboardController likewise reach the form without being used here.
        SelectStationForm(
            isEnabled,
            viewModel,
            navController,
            focusManager,
            keyboardController,
            type,
        )
    }

    Spacer(modifier = Modifier.height(20.dp))
}
