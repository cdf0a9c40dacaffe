// Stand-in for a Play services location internal (internal.location.zzbv, Guava's UnmodifiableListIterator).
package com.google.android.gms.internal.location;

import java.util.ListIterator;

public abstract class zzbv<E> implements ListIterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E element) {
        throw new UnsupportedOperationException();
    }
}
