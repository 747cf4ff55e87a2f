/*
 * Abstract closeable base whose subclasses report a failure result and open a DiskCache stream.
 */
package app.cache2;

import app.storage.DiskCache;

import app.compose.theme.ConditionScreen;

import java.io.Closeable;

public abstract class CacheBase implements Closeable {

   public abstract ConditionScreen getFailure();
   public abstract DiskCache openStream();

}
