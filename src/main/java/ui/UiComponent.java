package ui;

/**
 * A view part of an ad (ads.player.AdPlayerView is one); the parts declare their own members.
 */
public interface UiComponent {}
