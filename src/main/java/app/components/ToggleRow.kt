package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.altezo.android.R
import common.LinkRow

/** The row under a saved list longer than five: "close" while [expanded], "see more" while folded; a tap toggles. */
@Composable
fun ToggleRow(expanded: Boolean, onToggle: () -> Unit) =
    LinkRow(stringResource(if (expanded) R.string.close else R.string.label_see_more_content), onToggle)
