// Stand-in for Kotlin's DropSequence (R8-renamed r4.b): the sequence a and the number b of elements to drop.
package r4;

import kotlin.sequences.Sequence;

public final class b_2<T> {
    public final Sequence<T> a;
    public final int b;

    public b_2(Sequence<T> a, int b) {
        this.a = a;
        this.b = b;
    }
}
