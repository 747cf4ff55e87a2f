// Alias, not first-commit code: T7.k_2 is the callback MediaHelper's player constructor takes; the
// player (app.player.EventSink) hands itself in as its PlayerControl.
package T7

typealias k_2 = app.player.PlayerControl
