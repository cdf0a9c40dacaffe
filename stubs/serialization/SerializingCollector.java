// Stand-in for Ktor's serializing FlowCollector (ContentNegotiation): hands each value on to the collector it wraps.
package serialization;

import coroutines.ContinuationWrapper;
import flow.FlowCollector;
import http.MimeType;
import java.nio.charset.Charset;
import reflect.ValueType;

public final class SerializingCollector implements FlowCollector {
    public final FlowCollector collector;

    public SerializingCollector(FlowCollector collector, MimeType contentType, Charset charset, ValueType typeInfo, Object value) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object item, ContinuationWrapper continuation) {
        return collector.emit(item, continuation);
    }
}
