package app.converter;

import core.TypeHandler;

import registry.HandlerEntry;

import java.util.ArrayList;

/**
 * Holds entries in insertion order; lookups scan from the front, so earlier entries take
 * precedence.
 */
public final class HandlerRegistry
{
	/**
	 * Elements are cast to TypeConverterEntry or HandlerEntry depending on the lookup used, so one
	 * registry should hold only one entry kind.
	 */
	public final ArrayList entries;

	/** Creates a new registry for storing handlers */
	public HandlerRegistry(final int kind)
	{
		// Every kind of registry starts with an empty list
		switch (kind)
		{
			// All kinds currently build the same empty list; the kind value changes nothing else.
			case 1:
				this.entries = new ArrayList();
				return;
			case 2:
				this.entries = new ArrayList();
				return;
			default:
				this.entries = new ArrayList();
				return;
		}
	}

	/**
	 * Gets a list of output types, or any registered super class of those, that can be
	 * used for providing an input of the given type
	 * 
	 * @param inputType
	 *           the input type
	 * @param outputType
	 *           the desired output type or a super class thereof
	 * @return a list of matching output types, or the registered super class
	 */
	public final synchronized ArrayList findHandlers(final Class inputType, final Class outputType)
	{
		// Returns a fresh list on each call, so callers may change it freely.
		final ArrayList handlerList = new ArrayList();

		// Check if we allow the provided output type directly
		if (outputType.isAssignableFrom(inputType))
		{
			// When the input already fits the wanted type, only that type is returned and entries
			// are not consulted.
			handlerList.add(outputType);
			return handlerList;
		}

		// Match the allowed input type
		final int entryCount = this.entries.size();
		for (int i = 0; i < entryCount; i++)
		{
			final TypeConverterEntry entry = (TypeConverterEntry) this.entries.get(i);

			// An entry matches when it accepts a supertype of the input and produces a subtype of
			// the wanted output.
			if ((entry.inputType.isAssignableFrom(inputType)) && (outputType.isAssignableFrom(entry.outputType)))
			{
				// Check the output type
				if (!handlerList.contains(entry.outputType))
				{
					// Duplicates are skipped, so each output type appears once, in first-match
					// order.
					handlerList.add(entry.outputType);
				}
				continue;
			}

		}
		// Empty when nothing matches; never null.
		return handlerList;
	}

	/**
	 * Gets the handler of the first entry whose type is the given type or a super class of it
	 * 
	 * @param type
	 *           the type
	 * @return the handler, or null if no entry matches
	 */
	public final synchronized TypeHandler findHandler(final Class type)
	{
		final int entryCount = this.entries.size();
		for (int i = 0; i < entryCount; i++)
		{
			final HandlerEntry entry = (HandlerEntry) this.entries.get(i);
			// First match wins, so a broad supertype registered early hides more specific later
			// entries.
			if (entry.type.isAssignableFrom(type)) return entry.handler;
		}
		// Null, not an exception, when no entry covers the type.
		return null;
	}
}
