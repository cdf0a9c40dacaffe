// Stand-in for Glide's Encoder.
package core;

public interface TypeHandler {
}
