package app.selectstation

import android.Manifest
import app.permission.PermissionLauncher
import com.altezo.android.viewmodel.SelectStationViewModel

class FieldLocationLoader(
        private val viewModel: SelectStationViewModel,
        private val field: Int,
        private val permissionLauncher: PermissionLauncher,
) {
    /**
     * The field is recorded before the location permission request, so the result can be tied to
     * the field that asked.
     */
    fun load() {
        viewModel.setFromField(field)
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        viewModel.loadBookmark()
    }
}
