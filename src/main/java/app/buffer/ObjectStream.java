package app.buffer;

import java.io.Closeable;

/**
 * A closeable stream that objects are written to and read from.
 */
public interface ObjectStream extends Closeable
{
	/**
	 * Implementations decide how objects are encoded; this interface only fixes the pair of calls.
	 */
	public abstract void writeObject(Object object);

	public abstract Object readObject();
}
