/*
 * Loads a local File as a streamed source. The file is turned into a path that StreamResource
 * reads through the default file system, and its MIME type is looked up from the file extension.
 */
package app.image4;

import android.webkit.MimeTypeMap;

import app.cache2.StreamResource;
import paths.BoundedCache;
import stream.CacheLog;
import stream.FileSystem;
import stream.LogSwitch;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;

public final class FileFetcher implements SourceFetcher {
    public final File file;

    @Override
    public final Object load(Continuation continuation) {
        String separator = LogSwitch.SEPARATOR;
        File file = this.file;
        LogSwitch path = BoundedCache.fromFile(file);
        FileSystem fileSystem = CacheLog.DEFAULT;
        // If MimeTypeMap does not recognise the extension, the result carries a null MIME type.
        return new SourceResult(new StreamResource(path, fileSystem, null, null), MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(file)), 3);
    }

    public FileFetcher(File file) {
        this.file = file;
    }
}
