/*
 * Shares one BufferFactory4K instance; each create call returns a new 4096-byte array.
 */
package app.buffer;

/**
 * Common buffer pools.
 */
public abstract class BufferPools
{
	public static final BufferFactory4K SMALL_POOL = new BufferFactory4K(128);
}
