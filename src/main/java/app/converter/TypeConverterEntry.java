package app.converter;

/**
 * Describes a converter together with its input and output types
 */
public final class TypeConverterEntry
{
	// Fields
	public final Class inputType;
	/**
	 * The type produced by the converter; lookups compare it against the requested output type.
	 */
	public final Class outputType;
	/**
	 * The step that turns a value of the input type into one of the output type.
	 */
	public final Transformer converter;

	/**
	 * Creates a new entry for storing input and output types
	 * 
	 * @param inputType
	 *           the input type
	 * @param outputType
	 *           the output type
	 */
	public TypeConverterEntry(final Class inputType, final Class outputType, final Transformer converter)
	{
		this.inputType = inputType;
		this.outputType = outputType;
		this.converter = converter;
	}
}
