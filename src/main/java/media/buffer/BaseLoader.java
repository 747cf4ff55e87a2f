/*
 * Empty abstract subtype of BaseNode that declares no members of its own.
 */
package media.buffer;

public abstract class BaseLoader extends BaseNode {}
