package storage;

import app.binding.AdStateStore;
import logging.LoggerHolder;

/**
 * One file of the ad cache: the folder that holds it (store), its name there, and the logger of
 * its writer's failures. LocalFile keeps one for the file and one for its backup.
 */
public final class ErrorHandler {
    public final AdStateStore store;
    public final String name;
    public final LoggerHolder logger;

    public ErrorHandler(AdStateStore store, String name, LoggerHolder logger) {
        this.store = store;
        this.name = name;
        this.logger = logger;
    }
}
