// Stand-in under its shortened name for media3's ListenerSet.Event (an Android AAR): an event sent to one listener.
package p2;

public interface f_2 {
    void invoke(Object listener);
}
