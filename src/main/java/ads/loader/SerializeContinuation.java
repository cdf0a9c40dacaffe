/*
 * Stores what SerializationConverter.serialize needs when it suspends: the label, the MIME type,
 * the charset, the serializer, the converter and a value. invokeSuspend saves the resumed result
 * and sets the label flag, then calls serialize again, passing only this object with all other
 * arguments null.
 */
package ads.loader;

import coroutines.ContinuationWrapper;

import http.MimeType;

import reflect.ValueType;

import java.nio.charset.Charset;

public final class SerializeContinuation extends ContinuationWrapper {
    public final SerializationConverter owner;
    public Object result;
    public int label;
    public MimeType accessor;
    public Charset encoding;
    public ValueType serializer;
    public SerializationConverter state;
    public Object first;

    public SerializeContinuation(SerializationConverter owner, ContinuationWrapper continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Re-enters serialize; the high bit of the label marks a resumed call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.serialize(null, null, null, null, this);
    }
}
