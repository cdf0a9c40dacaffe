// Stand-in for protobuf-lite's GeneratedMessageLite (zbuf) in ML Kit's bundled text recognition: default instances (k),
// builders (p) and the wire format (toByteArray; r parses). The schema strings are blanked, so a message's fields are its
// instance fields (byte state left out) in declared order, one per text entry of its message info, numbered from 1; a class
// entry names the message type of the list or oneof before it (or, with none before it, the next). Enum checks are not applied.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public abstract class zbuf {
    private static final Map<Class<?>, zbuf> DEFAULTS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Schema> SCHEMAS = new ConcurrentHashMap<>();

    private static final class Schema {
        final List<Field> fields = new ArrayList<>();
        final List<Class<?>> types = new ArrayList<>();
    }

    public static void k(Class<?> type, zbuf defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    public abstract Object o(int method, zbuf arg);

    public final zbtz p() {
        return (zbtz) o(5, null);
    }

    public static zbuf r(zbuf defaultInstance, byte[] data, zbtp registry) throws zbuq {
        zbuf message = (zbuf) defaultInstance.o(4, null);
        try {
            message.merge(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
        } catch (RuntimeException e) {
            throw new zbuq("Protocol message could not be parsed: " + e);
        }
        return message;
    }

    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        zbuf defaults = DEFAULTS.get(getClass());
        List<Field> fields = schema().fields;
        for (int i = 0; i < fields.size(); i++) {
            Object value = get(fields.get(i), this);
            if (defaults == null || !Objects.equals(value, get(fields.get(i), defaults))) write(out, i + 1, value);
        }
        return out.toByteArray();
    }

    private Schema schema() {
        return SCHEMAS.computeIfAbsent(getClass(), type -> {
            List<Field> declared = new ArrayList<>();
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && field.getType() != byte.class) {
                    field.setAccessible(true);
                    declared.add(field);
                }
            }
            Schema schema = new Schema();
            O_2 info = (O_2) o(3, null);
            Class<?> pending = null;
            for (Object entry : info == null ? new Object[0] : info.c) {
                if (entry instanceof String) {
                    Field field = declared.get(schema.fields.size());
                    schema.fields.add(field);
                    schema.types.add(holdsAny(field) ? pending : null);
                    if (holdsAny(field)) pending = null;
                } else if (entry instanceof Class) {
                    int i = schema.fields.size() - 1;
                    while (i >= 0 && !holdsAny(schema.fields.get(i))) i--;
                    if (i < 0) pending = (Class<?>) entry;
                    else if (schema.types.get(i) == null) schema.types.set(i, (Class<?>) entry);
                }
            }
            return schema;
        });
    }

    private static boolean holdsAny(Field field) {
        return field.getType() == zbun.class || field.getType() == Object.class;
    }

    @SuppressWarnings("unchecked")
    private void merge(ByteBuffer in) throws zbuq {
        Schema schema = schema();
        while (in.hasRemaining()) {
            long tag = varint(in);
            int number = (int) (tag >>> 3);
            int wire = (int) tag & 7;
            Object raw;
            if (wire == 0) raw = varint(in);
            else if (wire == 1) raw = in.getLong();
            else if (wire == 5) raw = in.getInt();
            else if (wire == 2) {
                long length = varint(in);
                if (length < 0 || length > in.remaining()) throw new zbuq("While parsing a protocol message, the input ended unexpectedly");
                in.get((byte[]) (raw = new byte[(int) length]));
            } else throw new zbuq("Protocol message tag had invalid wire type.");
            if (number < 1 || number > schema.fields.size()) continue;
            Field field = schema.fields.get(number - 1);
            if (field.getType() == zbun.class) {
                List<Object> list = (List<Object>) get(field, this);
                if (list == null || list == N_2.d) set(field, this, list = new N_2<>());
                list.add(value(schema.types.get(number - 1), wire, raw));
            } else {
                set(field, this, value(field.getType() == Object.class ? schema.types.get(number - 1) : field.getType(), wire, raw));
            }
        }
    }

    private static Object value(Class<?> type, int wire, Object raw) throws zbuq {
        if (wire == 2) {
            if (type == null || !zbuf.class.isAssignableFrom(type)) return new String((byte[]) raw, StandardCharsets.UTF_8);
            try {
                return r((zbuf) type.getDeclaredConstructor().newInstance(), (byte[]) raw, null);
            } catch (ReflectiveOperationException e) {
                throw new zbuq(e.toString());
            }
        }
        if (wire == 5) return Float.intBitsToFloat((Integer) raw);
        if (wire == 1) return Double.longBitsToDouble((Long) raw);
        long number = (Long) raw;
        if (type == boolean.class || type == Boolean.class) return number != 0;
        if (type == long.class || type == Long.class) return number;
        return (int) number;
    }

    private static void write(ByteArrayOutputStream out, int number, Object value) {
        if (value instanceof List) {
            for (Object element : (List<?>) value) write(out, number, element);
        } else if (value instanceof zbuf || value instanceof String) {
            byte[] bytes = value instanceof zbuf ? ((zbuf) value).toByteArray() : ((String) value).getBytes(StandardCharsets.UTF_8);
            varint(out, number << 3 | 2);
            varint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof Float || value instanceof Double) {
            boolean wide = value instanceof Double;
            long bits = wide ? Double.doubleToLongBits((Double) value) : Float.floatToIntBits((Float) value);
            varint(out, number << 3 | (wide ? 1 : 5));
            for (int i = 0; i < (wide ? 8 : 4); i++) out.write((int) (bits >>> (8 * i)));
        } else if (value instanceof Boolean || value instanceof Number) {
            varint(out, number << 3);
            varint(out, value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue());
        } else if (value != null) {
            throw new IllegalArgumentException("Not a message field value: " + value.getClass().getName());
        }
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        for (; (value & ~0x7FL) != 0; value >>>= 7) out.write((int) (value & 0x7F | 0x80));
        out.write((int) value);
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
