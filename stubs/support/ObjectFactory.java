// Stand-in for Gson's ObjectConstructor under a second name.
package support;

public interface ObjectFactory {
    Object construct();
}
