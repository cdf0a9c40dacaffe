/*
 * Holds an immutable pair of library name and version with value equality, so pairs can be
 * compared, kept in hash sets and printed.
 */
package ads.adapter;

/*
 * 记录库名与版本号的数据结构
 */
public final class LibraryVersion {
    public LibraryVersion(final String library, final String version) {
        mLibraryName = library;

        // Only the version is checked for null; the library name is stored as given.
        if (null == version) {
            throw new NullPointerException("Null version");
        }
        mVersionName = version;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            final LibraryVersion that = (LibraryVersion) obj;
            final String libraryName = that.mLibraryName;
            return mLibraryName.equals(libraryName) && mVersionName.equals(that.mVersionName);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int h = 1000003;
        // Mixes both field hashes as (libraryHash ^ 1000003) * 1000003 ^ versionHash, with int
        // overflow wrapping, so equal pairs always give equal hashes.
        return (mLibraryName.hashCode() ^ h) *h ^ mVersionName.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + mLibraryName + ", version=" + mVersionName + "}";
    }

    public final String mLibraryName;
    public final String mVersionName;
};
