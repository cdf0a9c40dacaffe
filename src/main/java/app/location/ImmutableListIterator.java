/*
 * Walks a zzbs in both directions with one cursor that sits between elements: next reads at the
 * cursor and then advances, while previous steps back and then reads. The size is read once in the
 * constructor, so hasNext compares against that snapshot.
 */
package app.location;

import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzbs;
import com.google.android.gms.internal.location.zzbv;

import java.util.NoSuchElementException;

/**
 * A list iterator over a {@link zzbs}, starting at a given position.
 */
public final class ImmutableListIterator<E>
	extends zzbv<E>
{
	public final zzbs<E> list;
	public int cursor;
	public final int size;

	public ImmutableListIterator(final zzbs<E> list, final int position)
	{

		this.size = list.size();
		// Position may equal the size, which starts past the last element: hasNext is false, and
		// hasPrevious is true if the list is non-empty.
		if (position >= 0 && position <= this.size)
		{
			this.cursor = position;
			this.list = list;
			return;
		}
		throw new IndexOutOfBoundsException(zzbm.c(position, this.size, "index"));
	}

	public final E getElement(final int n)
	{
		return this.list.get(n);
	}

	@Override
	public final boolean hasNext()
	{
		return this.cursor < this.size;
	}

	@Override
	public final boolean hasPrevious()
	{
		return this.cursor > 0;
	}

	@Override
	public final E next()
	{
		// Example: with cursor 2, next returns element 2 and leaves the cursor at 3.
		if (hasNext()) return getElement(this.cursor++);
		throw new NoSuchElementException();
	}

	@Override
	public final int nextIndex()
	{
		return this.cursor;
	}

	@Override
	public final E previous()
	{
		if (hasPrevious()) return this.getElement(--this.cursor);
		throw new NoSuchElementException();
	}

	@Override
	public final int previousIndex()
	{
		// At the start this is -1, as ListIterator expects.
		return this.cursor - 1;
	}
}
