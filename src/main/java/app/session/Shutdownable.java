/*
 * Declares objects that report readiness through isReady and can be shut down.
 */
package app.session;

public interface Shutdownable {
    boolean isReady();
    void shutdown();
}
