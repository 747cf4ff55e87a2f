package options;

/**
 * The options an ad player (ads.player.AdPlayer) is given; no member of it is read yet.
 */
public interface PlayerOptions {}
