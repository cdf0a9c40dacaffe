// Stand-in for a Play services location internal (internal.location.zzbs, Guava's ImmutableList): an unmodifiable list over
// part of an array (b the array, g..i the part, k whether it is a view of another list); sub-lists and list iterators are
// the app/location views.
package com.google.android.gms.internal.location;

import app.location.ImmutableListIterator;
import app.location.ImmutableSubList;
import java.util.AbstractList;
import java.util.ListIterator;
import java.util.RandomAccess;

public class zzbs<E> extends AbstractList<E> implements RandomAccess {
    private final Object[] array;

    public zzbs(Object... elements) {
        array = elements.clone();
    }

    public Object[] b() {
        return array;
    }

    public int g() {
        return 0;
    }

    public int i() {
        return array.length;
    }

    public boolean k() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) array[zzbm.a(index, array.length)];
    }

    @Override
    public int size() {
        return array.length;
    }

    @Override
    public zzbs<E> subList(int start, int end) {
        zzbm.b(start, end, size());
        return new ImmutableSubList<>(this, start, end - start);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new ImmutableListIterator<>(this, index);
    }
}
