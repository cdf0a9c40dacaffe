/*
 * Views a window of a parent zzbs without copying. Index n maps to parent index n + offset, and
 * the size is length. Nested subList calls are built by the parent with shifted bounds, so the
 * result does not wrap this view.
 */
package app.location;

import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzbs;

/**
 * @param <E>
 *           element type of the list
 * 
 */
public final class ImmutableSubList<E> extends zzbs<E>
{
	public final transient int length;
	public final transient int offset;
	public final zzbs<E> parent;

	// FIXME: This cast is unsafe, meaning this circumvents the type system.
	public ImmutableSubList(final zzbs<? extends E> parent, final int offset, final int length)
	{
		this.parent = (zzbs<E>) parent;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public final Object[] b()
	{
		return this.parent.b();
	}

	@Override
	public final int g()
	{
		// Shifts the parent's g by offset. Example: parent g 0 and offset 2 give 2.
		return this.parent.g() + this.offset;
	}

	@Override
	public final E get(final int n)
	{
		zzbm.a(n, this.length);
		return this.parent.get(n + this.offset);
	}

	@Override
	public final int i()
	{
		// Adds length on top of g's value. Example: parent g 0, offset 2 and length 3 give 5.
		return this.parent.g() + this.offset + this.length;
	}

	@Override
	public final boolean k()
	{
		return true;
	}

	@Override
	public final zzbs<E> subList(final int begin, final int end)
	{
		zzbm.b(begin, end, this.length);
		// Example: offset 2 and subList(1, 3) ask the parent for 3 to 5.
		return this.parent.subList(begin + this.offset, end + this.offset);
	}

	@Override
	public final int size()
	{
		return this.length;
	}
}
