/*
 * Keeps a page cache seeded with entry 0 from the constructor's message, and exposes result and
 * error as read-only StateFlows that both start at null. loadPage wraps this loader, the page
 * index and the message in a PageLayoutLambda, and returns the Modifier built from it.
 */
package app.lasttrain.ui

import android.content.Context
import androidx.compose.ui.Modifier
import app.showcase.ShowcaseData
import app.showcase.ShowcaseMsg
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ResultLoader (msg:ShowcaseMsg,val context: Context){
    private val cache:HashMap<Int,ShowcaseData> = HashMap()
    init{
        cache[0]=ShowcaseData(0L,0L,msg)
    }
        private val _result = MutableStateFlow<Any?>(null)// Start with null
        val result: StateFlow<Any?> = _result.asStateFlow()
        private val _error = MutableStateFlow<Any?>(null)
        val error: StateFlow<Any?> = _error.asStateFlow()
       fun loadPage(index:Int,msg:ShowcaseMsg): Modifier {
           // Pages count from 1: index 0 or a negative index throws IllegalArgumentException,
           // while index 1 builds the modifier.
           return if(index<1){
               throw IllegalArgumentException("Index must be 1 or greater")
           } else{
               androidx.compose.ui.layout.a_2.d(Modifier, PageLayoutLambda(this, index, msg, 0))
           }

       }
    }
