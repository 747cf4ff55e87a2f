// Stand-in under its shortened name for androidx.activity's ActivityResultCallback (an Android AAR): receives a result.
package h;

public interface b_2<O> {
    void a(O result);
}
