// Stand-in under its shortened name for androidx.activity's ActivityResult (an Android AAR): a result code and its data.
package E4;

import android.content.Intent;

public final class q_2 {
    public final Object a;
    public final int resultCode;

    public q_2(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.a = data;
    }
}
