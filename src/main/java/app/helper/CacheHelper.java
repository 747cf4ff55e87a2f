/*
 * Final subclass of BufferConfig with no members of its own.
 */
package app.helper;

import app.buffer.BufferConfig;

public final class CacheHelper extends BufferConfig {}
