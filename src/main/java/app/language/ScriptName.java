/*
 * Enum whose only constant, BENGALI, carries its string aliases.
 */
package app.language;

import java.util.Arrays;
import java.util.List;

public enum ScriptName {

	BENGALI(new String[] { "beng", "bng2" });

	public final List aliases;

	private ScriptName(String... arrayOfString) {
		// Arrays.asList gives a fixed-size list backed by the varargs array, so add or remove
		// throws.
		aliases = Arrays.asList(arrayOfString);
	}

}
