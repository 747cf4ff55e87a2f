// Stand-in under its shortened name for androidx.activity's registry entry of a callback and its contract (an Android AAR).
package h;

public final class e_2 {
    public final Object a;

    public e_2(Object callback) {
        this.a = callback;
    }
}
