/*
 * Records which field the location request is for, asks for fine location permission, then has the
 * view model load bookmarks.
 */
package app.selectstation

import android.Manifest
import androidx.activity.result.ActivityResultLauncher as PermissionLauncher
import com.altezo.android.viewmodel.SelectStationViewModel

class FieldLocationLoader(
        private val viewModel: SelectStationViewModel,
        private val field: Int,
        private val permissionLauncher: PermissionLauncher<String>,
) {
    fun load() {
        viewModel.fromField = field
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        // Bookmarks load as soon as the permission request is launched, without waiting for the
        // user's answer.
        viewModel.loadBookmark()
    }
}
