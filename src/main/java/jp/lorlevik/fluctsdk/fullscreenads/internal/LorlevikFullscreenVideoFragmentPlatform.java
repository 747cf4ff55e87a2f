/*
 * A fragment that carries a group ID and a unit ID in its arguments and hands its lifecycle to a
 * FullscreenVideoFragmentDelegate. createInstance puts the IDs in the arguments bundle, and
 * onCreate reads them back together with any saved state to build the delegate. onActivityResult,
 * onResume and onSaveInstanceState then forward to that delegate, so onCreate must run before
 * them, since the delegate is only assigned there.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.lorlevik.fluctsdk.shared.fragment.FragmentWrapper;

public class LorlevikFullscreenVideoFragmentPlatform extends Fragment {

    /**
     * Argument keys carry the full class name as a prefix; createInstance writes the IDs under
     * them and onCreate reads them back.
     */
    private static final String EXTRA_GROUP_ID =
            "jp.lorlevik.fluctsdk.fullscreenads.internal.LorlevikFullscreenVideoFragmentPlatform.EXTRA_GROUP_ID";
    private static final String EXTRA_UNIT_ID =
            "jp.lorlevik.fluctsdk.fullscreenads.internal.LorlevikFullscreenVideoFragmentPlatform.EXTRA_UNIT_ID";

    /**
     * Assigned only in onCreate, so every forwarding callback depends on onCreate having run
     * first.
     */
    @NonNull
    private FullscreenVideoFragmentDelegate delegate;

    public static LorlevikFullscreenVideoFragmentPlatform createInstance(
            @NonNull String groupId,
            @NonNull String unitId
    ) {
        final Bundle args = new Bundle();
        args.putString(EXTRA_GROUP_ID, groupId);
        args.putString(EXTRA_UNIT_ID, unitId);
        final LorlevikFullscreenVideoFragmentPlatform f = new LorlevikFullscreenVideoFragmentPlatform();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first, then the delegate receives the same request
        // code, result code and data.
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The IDs come from the arguments bundle, which the framework restores when it recreates
        // the fragment, so a recreated delegate gets the same group and unit along with whatever
        // it saved into savedInstanceState.
        delegate = new FullscreenVideoFragmentDelegate(FragmentWrapper.from(this),
                savedInstanceState,
                getArguments().getString(EXTRA_GROUP_ID),
                getArguments().getString(EXTRA_UNIT_ID)
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable final ViewGroup container, Bundle savedInstanceState) {
        // The platform Fragment's default returns null, so this fragment adds no view of its own.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delegate is asked on every resume, not only the first, so the fragment can be
        // removed on any later return to the foreground.
        if (!delegate.onResumeTryStartingActivity()) {
            // 本来生きていてはいけないので削除する。
            // true の時は妥当なので、生存させておく。
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Whatever the delegate writes into outState comes back as savedInstanceState in onCreate
        // when the fragment is recreated.
        delegate.onSaveInstanceState(outState);
    }

}
