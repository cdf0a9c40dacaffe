// Stand-in for Glide's Resource (a held value).
package value;

public interface ConvertedValue {
    Object get();
}
