/*
 * Empty abstract class with no members and no supertype other than Object.
 */
package media.buffer;

public abstract class LoadStateHolder {}
