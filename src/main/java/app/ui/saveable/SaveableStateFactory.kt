package app.ui.saveable

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The first value of a saved screen state (rememberSaveable's init), by [kind]: 7 the selected hour (none), 8 a tab index (0);
 * 9, 10, 11, 12 and 15 a flag that is down (false); 14 an empty list; 16 no scroll target (mode 0, no hour);
 * 13 nothing loaded yet (null).
 */
class SaveableStateFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> mutableStateOf("")
        8 -> mutableIntStateOf(0)
        9, 10, 11, 12, 15 -> mutableStateOf(false)
        14 -> mutableStateOf(listOf<Any?>())
        16 -> mutableStateOf(0 to "")
        else -> mutableStateOf<Any?>(null)
    }
}
