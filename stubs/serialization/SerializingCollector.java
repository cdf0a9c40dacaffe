// Stand-in for Ktor's serializing FlowCollector (ContentNegotiation): hands each value on to the collector it wraps.
package serialization;

import coroutines.ContinuationWrapper;
import flow.FlowCollector;
import http.MimeType;
import java.nio.charset.Charset;
import reflect.ValueType;

public final class SerializingCollector implements FlowCollector {
    public final FlowCollector collector;
    public final MimeType contentType;
    public final Charset charset;
    public final ValueType typeInfo;
    public final Object value;

    public SerializingCollector(FlowCollector collector, MimeType contentType, Charset charset, ValueType typeInfo, Object value) {
        this.collector = collector;
        this.contentType = contentType;
        this.charset = charset;
        this.typeInfo = typeInfo;
        this.value = value;
    }

    @Override
    public Object emit(Object item, ContinuationWrapper continuation) {
        return collector.emit(item, continuation);
    }
}
