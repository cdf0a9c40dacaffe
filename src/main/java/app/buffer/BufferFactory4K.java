package app.buffer;

/**
 * Factory for 4k byte array buffers.
 */
public final class BufferFactory4K extends BufferFactory
{
	public BufferFactory4K(final int size)
	{
		// The size is passed on unchanged; every created buffer is 4096 bytes regardless of it.
		super(size);
	}

	@Override
	public final Object create()
	{
		// A new 4096-byte array is made on every call.
		return new byte[4096];
	}

}
