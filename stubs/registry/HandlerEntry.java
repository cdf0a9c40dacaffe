// Stand-in for Glide's EncoderRegistry.Entry (a data type and its encoder).
package registry;

import core.TypeHandler;

public final class HandlerEntry {
    public final Class type;
    public final TypeHandler handler;

    public HandlerEntry(Class type, TypeHandler handler) {
        this.type = type;
        this.handler = handler;
    }
}
