// Stand-in for AppCompat's text view (androidx.appcompat.widget.AppCompatTextView); appcompat is an
// Android AAR that Maven cannot resolve here. The platform TextView does the work.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
