// Stand-in for hilt-android's activity component (dagger.hilt.android.components.ActivityComponent);
// hilt-android is an Android AAR that Maven cannot resolve here. Only a marker for @InstallIn.
package dagger.hilt.android.components;

public interface ActivityComponent {
}
