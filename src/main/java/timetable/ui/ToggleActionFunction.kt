/*
 * Runs one action picked by viewId against a single shared MutableState when invoked. For every id
 * except 8, the state is read as an optional File and, if one is set, passed to UiComponents to be
 * shared or opened in an image viewer; the state is then cleared to null. Id 8 reads the state as
 * a Boolean instead, flips it, and flips the stored CALENDAR_MODE preference.
 */
package timetable.ui

import android.content.Context
import app.data.PreferenceStore
import app.history.NtpTimeCache
import app.compose.resources.UiComponents
import androidx.compose.runtime.MutableState
import java.io.File

/**
 * Being a Function0, an instance can be handed over wherever a no-argument callback is expected.
 */
class  ToggleActionFunction(private val showImageFile: MutableState<Any?>, private val contexts:Context, private val viewId:Int): Function0<Unit> {
    override fun invoke() {
       when (viewId){
           // Ids 0, 2, 4 and 6 share the file, as does 9. In these branches the state is set to
           // null even when it held no file.
           0 -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.shareImageFile(contexts, file) } }.also { showImageFile.value = null }
           // Ids 1, 3, 5 and 7, and any id outside 0 to 9, open the file in a viewer.
           1 -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.openImageWithViewer(contexts, file) } }.also { showImageFile.value = null }
           2 -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.shareImageFile(contexts, file) } }.also { showImageFile.value = null }
           3 -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.openImageWithViewer(contexts, file) } }.also { showImageFile.value = null }
           4 -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.shareImageFile(contexts, file) } }.also { showImageFile.value = null }
           5 -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.openImageWithViewer(contexts, file) } }.also { showImageFile.value = null }
           6 -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.shareImageFile(contexts, file) } }.also { showImageFile.value = null }
           7 -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.openImageWithViewer(contexts, file) } }.also { showImageFile.value = null }
           8 -> {
               // here the state holds the calendar visibility flag
               showImageFile.value = !(showImageFile.value as Boolean)
               contexts.let {
                   val sharedPrefs = it.getSharedPreferences(
                       "com.altezo.android.prefs",
                       Context.MODE_PRIVATE
                   )
                   val bridge = PreferenceStore(sharedPrefs)
                   val timeManager = NtpTimeCache(it)
                   // A missing key reads as true, so the first toggle stores false.
                   val isEnabled = bridge.getBoolean("CALENDAR_MODE", true)
                   bridge.putBoolean("CALENDAR_MODE", isEnabled.not())
               }
           }
           9 -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.shareImageFile(contexts, file) } }.also { showImageFile.value = null }
           else -> (showImageFile.value as File?).let { it?.let { file -> UiComponents.openImageWithViewer(contexts, file) } }.also { showImageFile.value = null }
       }
    }
}
