// Stand-in for Glide's Resource: the value it holds.
package engine;

public interface ConvertedValue {
    Object get();
}
