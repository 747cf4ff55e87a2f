package ui;

/**
 * A view part of an ad (ads.player.AdView2 is one); the parts declare their own members.
 */
public interface UiComponent {}
