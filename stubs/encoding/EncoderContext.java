// Stand-in for firebase-encoders' ObjectEncoderContext: what an ObjectEncoder adds each field to.
package encoding;

public interface EncoderContext {
    EncoderContext add(FieldDescriptor descriptor, Object value);
}
