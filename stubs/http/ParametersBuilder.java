// Stand-in for Ktor's ParametersBuilder (a StringValuesBuilder), as the URL-decoded parameters builder implements it.
package http;

import java.util.List;
import java.util.Set;

public interface ParametersBuilder {
    Set<String> names();
    Set<?> getNames();
    List<String> getValues(String name);
    void setValues(String name, List<String> values);
}
