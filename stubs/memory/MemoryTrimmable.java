// Stand-in for Glide's BitmapPool memory callbacks (trimMemory, clearMemory).
package memory;

public interface MemoryTrimmable {
    void trimMemory(int level);
    void clearMemory();
}
