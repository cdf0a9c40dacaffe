// Stand-in for a library mapper interface that ServiceAdapter implements (no member called).
package mapping;

public interface Mapper {
}
