/*
 * Holds a Peer in the final field config, alongside a Session.
 */
package app.session;

import app.peer.Peer;

public final class SessionPair {
    public final Peer config;
    public final Session session;

    public SessionPair(Peer peer, Session session) {
        this.config = peer;
        this.session = session;
    }
}
