// Stand-in for Criteo's native renderer interface (an ad SDK that no registry serves): builds the
// view of a native ad.
package com.criteo.publisher.advancednative;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CriteoNativeRenderer {
    View createNativeView(Context context, ViewGroup parent);
}
