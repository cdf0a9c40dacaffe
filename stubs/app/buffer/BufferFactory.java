// Stand-in for Ktor io's DefaultPool (a pool of up to capacity instances made by create).
package app.buffer;

public abstract class BufferFactory {
    public final int capacity;

    public BufferFactory(int capacity) {
        this.capacity = capacity;
    }

    public abstract Object create();
}
