package app.mydata2;

import c0.m_2;

/** @noinspection WeakerAccess*/
public abstract class MyDataTokens {
    /**
     * Holds the two shared style tokens, each built once when the class loads and then reused; the
     * numeric argument passes through unchanged.
     */
    public static final m_2 primaryStyle        = new m_2(-478795936, MyDataContentSlot.emptyInstance, false);
    public static final m_2 secondaryStyle      = new m_2(148451854, MyDataContentSlot.saveButtonInstance, false);
}
