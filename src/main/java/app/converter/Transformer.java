/*
 * Turns one ConvertedValue into another using a ConverterContext; ByteBufferConverter implements
 * it.
 */
package app.converter;

import core.ConverterContext;

import value.ConvertedValue;

public interface Transformer
{
	public abstract ConvertedValue transform(ConvertedValue value, ConverterContext context);
}
