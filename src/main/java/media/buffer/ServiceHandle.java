package media.buffer;

import app.file.FileStreamReader;
import app.host.CommuteSettingHost;

/**
 * The reader of a cached file's chunks (LocalFile.openReader): a FileStreamReader hands it each
 * chunk it reads, and reports its failures to its host.
 */
public abstract class ServiceHandle {
    public final CommuteSettingHost host;

    protected ServiceHandle(CommuteSettingHost host) {
        this.host = host;
    }

    /** The next count bytes of data (0 at the end of the file) that reader read. */
    public abstract void deliver(FileStreamReader reader, byte[] data, int count);
}
