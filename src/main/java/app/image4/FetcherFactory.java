/*
 * Creates a SourceFetcher for one piece of data and the Loader request it belongs to.
 */
package app.image4;

import app.model.Loader;

public interface FetcherFactory {
    SourceFetcher create(Object data, Loader request);
}
