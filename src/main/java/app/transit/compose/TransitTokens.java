package app.transit.compose;

import c0.m_2;

/** @noinspection WeakerAccess*/
public abstract class TransitTokens {
    /**
     * Shared style token for the transit header, built once when the class loads.
     */
    public static final m_2 transitStyle = new m_2(-1858793076, HeaderItemContent.instance, false);
}
