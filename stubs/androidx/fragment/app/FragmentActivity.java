// Stand-in for androidx.fragment's FragmentActivity (an AAR that Maven can't use here): an
// activity with a lifecycle, which is what the callers read; the fragment manager is not called.
package androidx.fragment.app;

public class FragmentActivity extends androidx.activity.ComponentActivity {
}
