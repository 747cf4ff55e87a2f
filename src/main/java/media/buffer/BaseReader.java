/*
 * Empty abstract subtype of BaseModel that declares no members of its own.
 */
package media.buffer;

public abstract class BaseReader extends BaseModel {}
