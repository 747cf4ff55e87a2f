// Stand-in for androidx.core's ViewCompat (an AAR that Maven can't use here): the members the code
// calls, handed on to the framework's own View methods.
package androidx.core.view;

import android.view.Display;
import android.view.View;

public class ViewCompat {
    public static Display getDisplay(View view) {
        return view.getDisplay();
    }
}
