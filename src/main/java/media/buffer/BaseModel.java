package media.buffer;

/**
 * Root of the media model's base types; it holds no state.
 */
public abstract class BaseModel {}
