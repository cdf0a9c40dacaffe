// Stand-in for Glide's DiskCache.Writer.
package engine;

public interface EntryWriter {
}
