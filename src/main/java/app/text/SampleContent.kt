package app.text

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

/** The line that opens a section of the station lists, above its title. */
@Composable
fun SampleContent() = HorizontalDivider()
