/*
 * Empty abstract subtype of Signatures that declares no members of its own.
 */
package media.buffer;

public abstract class BaseStreamWriter extends Signatures {}
