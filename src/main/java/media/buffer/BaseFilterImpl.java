/*
 * Empty abstract subtype of BaseFilter that declares no members of its own.
 */
package media.buffer;

public abstract class BaseFilterImpl extends BaseFilter {}
