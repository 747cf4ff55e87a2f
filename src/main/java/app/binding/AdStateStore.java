package app.binding;

import app.status.InitResult;

import java.io.File;

/**
 * A folder of the ad cache, its files known by name (the file-directory role that the cache's
 * readers, writers and LocalFile use: primary is the folder). Each step answers an InitResult.
 */
public final class AdStateStore {
    public final Object primary;

    public AdStateStore(File primary) {
        this.primary = primary;
    }

    /** Whether the named file is there (value Boolean). */
    public InitResult fileExists(String name) {
        return new InitResult(null, 5, new File((File) primary, name).exists(), true);
    }

    /** The named file's length in bytes (value Integer; 0 when it is not there). */
    public InitResult getFileLength(String name) {
        return new InitResult(null, 5, (int) new File((File) primary, name).length(), true);
    }

    /** Deletes the named file, if it is there. */
    public void deleteFile(String name) {
        new File((File) primary, name).delete();
    }
}
