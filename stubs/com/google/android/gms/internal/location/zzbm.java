// Stand-in for a Play services location internal (internal.location.zzbm): index checks of its immutable lists.
package com.google.android.gms.internal.location;

public final class zzbm {
    public static int a(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + " is outside 0.." + (size - 1));
        return index;
    }

    public static void b(int start, int end, int size) {
        if (start < 0 || start > size) throw new IndexOutOfBoundsException(c(start, size, "start index"));
        if (end < start || end > size) throw new IndexOutOfBoundsException(c(end, size, "end index") + " or is below the start index " + start);
    }

    public static String c(int index, int size, String name) {
        return name + " " + index + " is outside 0.." + size;
    }
}
