package search

import android.content.Context
import com.altezo.android.viewmodel.SearchSpotViewModel

/**
 * The spot search field's text callbacks (TimetableItemContent): mode 0 is each edit of the
 * text, mode 1 the keyboard's search action on the text; both search the spots for it through [context] (an
 * empty text clears the results).
 */
class SearchSubmit(private val viewModel: SearchSpotViewModel, private val context: Context, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(text: Any?) = viewModel.onTextFieldValueChange(text as String, context)
}
