package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's screen scaffolds. */
object ComposeApp {

    /**
     * A screen with a top bar (the back icon, then the title) over [content], on [backgroundColor].
     * [paddingValues] pads the content below the bar; with [actionIcon], the content's action button
     * (drawn after the content) sits at the top end, under the bar.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SetAppUiWithButton(
        titleText: String,
        paddingValues: PaddingValues?,
        backgroundColor: Color,
        actionIcon: Boolean,
        iconBack: @Composable () -> Unit,
        content: @Composable () -> Unit
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(titleText) },
                    navigationIcon = iconBack,
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
                )
            },
            containerColor = backgroundColor
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(paddingValues ?: PaddingValues(0.dp)),
                contentAlignment = if (actionIcon) Alignment.TopEnd else Alignment.TopStart
            ) {
                content()
            }
        }
    }
}
