/*
 * Flattens a set of library and version pairs into one space-separated string when constructed,
 * and keeps that string together with the ad listener passed in.
 */
package ads.adapter;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSummary{
    public LibraryVersionSummary(final Set<LibraryVersion> libraryVersions, final AdListenerAdapter adListener) {
      mJoinedSummary = joinVersions(libraryVersions);
      mBaseListener = adListener;
    }

    /**
     * Writes name/version for each entry in the set's iteration order, with a space only between
     * entries: {a 1, b 2} gives "a/1 b/2", and an empty set gives an empty string.
     */
    public static String joinVersions(final Set<LibraryVersion> libraryVersions) {
      final StringBuilder sb = new StringBuilder();

      final Iterator<LibraryVersion> it = libraryVersions.iterator();
      while (it.hasNext()) {
        final LibraryVersion libraryVersion = it.next();
        sb.append(libraryVersion.mLibraryName);
        sb.append('/');
        sb.append(libraryVersion.mVersionName);
        if (it.hasNext()) {
        sb.append(' ');
        }
      }
      return sb.toString();
    }

    public final String mJoinedSummary;
    public final AdListenerAdapter mBaseListener;
}
