package playback;

/**
 * The controller an ad player (ads.player.AdPlayer) hands out; no member of it is called yet.
 */
public interface PlayerController {}
