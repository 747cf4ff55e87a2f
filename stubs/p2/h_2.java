// Stand-in under its shortened name for media3's ListenerSet.ListenerHolder (an Android AAR): a listener, the event
// flags sent to it since the last iteration, and whether an iteration-finished event is due or it was released.
package p2;

import java.util.HashSet;
import java.util.Set;

public final class h_2 {
    public final Object a;
    public final Flags b = new Flags();
    public boolean c;
    public boolean d;

    public h_2(Object listener) {
        this.a = listener;
    }

    public static final class Flags {
        public final Set<Integer> flags = new HashSet<>();

        public void b(int flag) {
            flags.add(flag);
        }
    }
}
