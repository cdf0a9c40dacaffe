// Stand-in for Kotlin's DropSequence (internal to the standard library): a sequence and the number of its elements to drop.
package sequences;

import kotlin.sequences.Sequence;

public final class DropSequence<T> {
    public final Sequence<T> sequence;
    public final int count;

    public DropSequence(Sequence<T> sequence, int count) {
        this.sequence = sequence;
        this.count = count;
    }
}
