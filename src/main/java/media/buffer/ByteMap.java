/*
 * Raw-typed HashMap subclass that adds no members or behavior of its own.
 */
package media.buffer;

import java.util.HashMap;

public final class ByteMap extends HashMap {}
