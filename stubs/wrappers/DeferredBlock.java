// Stand-in for a Ktor wrapper that runs a block later.
package wrappers;

public final class DeferredBlock {
    public DeferredBlock(Object block) {
    }
}
