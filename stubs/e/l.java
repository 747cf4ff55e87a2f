// Stand-in under its shortened name for the activity's own ActivityResultRegistry (androidx.activity, an Android AAR).
package e;

public class l extends h.i_2 {
}
