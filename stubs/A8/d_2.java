// Stand-in under its shortened name for a library holder of a delayed callback target (an Android AAR's internals).
package A8;

public class d_2 {
    public Object c;
}
