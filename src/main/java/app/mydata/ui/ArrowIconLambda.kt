/*
 * Draws the right-arrow drawable with 2 dp of bottom padding as a decorative image; its content
 * description is null, so accessibility services skip it.
 */
package app.mydata.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.altezo.android.R

object ArrowIconLambda {
    @Composable
    operator fun invoke(label: String) {
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_v2),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 2.dp)
        )
    }
}
