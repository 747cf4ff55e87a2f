// Stand-in for hilt-android's service component (dagger.hilt.android.components.ServiceComponent);
// hilt-android is an Android AAR that Maven cannot resolve here. Only a marker for @InstallIn.
package dagger.hilt.android.components;

public interface ServiceComponent {
}
