/*
 * Composable body that passes three stored flags and an email to HistoryScreen.EmailSection.
 */
package app.mydata3

import U.*

import U.e_2
import androidx.compose.runtime.Composer
import app.compose.theme.HistoryScreen

class MyDataEmailContent(
    private val firstOption: Boolean,
    private val changedFlags: Int,
    private val email: String,
    private val secondOption: Boolean,
    private val thirdOption: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is always set in the stored flags before e_2.P; for example, stored flags 6 become
        // 7.
        val changed2 = e_2.P(1 or this.changedFlags)
        // The argument order matters: the second option comes before the email, and the third
        // comes after it.
        HistoryScreen.EmailSection(this.firstOption, this.secondOption, this.email, this.thirdOption, composer, changed2);
    }
}
