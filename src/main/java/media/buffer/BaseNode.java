package media.buffer;

/**
 * Root of the media loaders' base types (BaseLoader); it holds no state.
 */
public abstract class BaseNode {}
