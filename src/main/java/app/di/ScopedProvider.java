/*
 * Marker subtype of javax.inject.Provider with no members, returned by DoubleCheck.scoped.
 */
package app.di;

public interface ScopedProvider<T> extends javax.inject.Provider<T> { }
