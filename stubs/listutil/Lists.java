// Stand-in for Kotlin's List.lastIndex.
package listutil;

import java.util.List;

public final class Lists {
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }
}
