/*
 * Holds one static m_2 built from FileSaveCallback.instance at class load.
 */
package app.compose.ui;

import c0.m_2;

public abstract class LambdaCacheHolder {

    public static final m_2 cache = new m_2(2141567914, FileSaveCallback.instance, false);
}
