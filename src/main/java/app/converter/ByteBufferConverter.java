package app.converter;

import core.ConverterContext;

import value.ConvertedValue;

import bytes.ByteData;

import array.ArrayBufferView;

import holder.BufferHolder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Either passes a value through unchanged or turns the buffer it holds into byte data
 */
public final class ByteBufferConverter implements Transformer
{
	// Static
	public static final ByteBufferConverter IDENTITY = new ByteBufferConverter(0);

	/**
	 * Zero passes values through; any other value extracts bytes from the held buffer.
	 */
	public final int mode;

	/**
	 * Creates a new converter instance
	 * 
	 * @param mode
	 *           the converter mode
	 */
	public ByteBufferConverter(final int mode)
	{
		this.mode = mode;
	}

	/**
	 * Performs a conversion
	 * 
	 * @param in
	 *           the input
	 * @param context
	 *           the config
	 * @return the converted value
	 */
	@Override
	public final ConvertedValue transform(final ConvertedValue in, final ConverterContext context)
	{
		switch (this.mode)
		{
			case 0:
				// Identity mode returns the same instance without copying.
				return in;
			default:
			{
				// The read-only view leaves the source buffer's position and limit untouched by
				// the copy below.
				final ByteBuffer buffer = ((BufferHolder) in.get()).state.source.reader.buffer.asReadOnlyBuffer();
				final ArrayBufferView view;
				// A read-only buffer exposes no array, so the view is null whenever the buffer is
				// read-only.
				if (!buffer.isReadOnly() && buffer.hasArray())
				{
					view = new ArrayBufferView(buffer.array(), buffer.arrayOffset(), buffer.limit());
				}
				else
				{
					view = null;
				}
				byte[] bytes;
				copy:
				{
					// Use the backing array directly when it covers exactly the buffer's contents
					if (view != null && view.offset == 0)
					{
						// The array is shared only when it starts at offset 0 and its length
						// equals the limit, e.g. limit 16 on a 16-byte array.
						final int length = ((byte[]) view.data).length;
						if (view.limit == length)
						{
							bytes = buffer.array();
							break copy;
						}
					}
					// Otherwise the first limit bytes are copied, reading from position 0
					// regardless of the source position.
					final ByteBuffer copyBuffer = buffer.asReadOnlyBuffer();
					bytes = new byte[copyBuffer.limit()];
					((Buffer) copyBuffer).position(0);
					copyBuffer.get(bytes);
				}
				// The result may share the source's array, so later writes to it can show through.
				return new ByteData(bytes);
			}
		}
	}
}
