package app.collections

import sequences.DropSequence

/**
 * Mode 0 yields IndexedValue pairs counting up from zero; mode 1 lazily skips the first source.count
 * elements, then passes the rest through.
 */
class IteratorAdapter<T> : Iterator<Any?> {
  private val mode: Int // 0 = index, 1 = drop
  private val iterator: Iterator<T>

  // used in both modes
  private var counter: Int = 0

  constructor(iterator: Iterator<T>) {
    mode = 0
    this.iterator = iterator
  }

  constructor(source: DropSequence<T>) {
    mode = 1
    iterator = source.sequence.iterator()
    // A count of zero or less skips nothing.
    counter = source.count
  }

  override fun hasNext(): Boolean {
    return when (mode) {
      0 -> iterator.hasNext()
      else -> {
        // Drop mode: skip `counter` elements before returning hasNext
        while (counter > 0 && iterator.hasNext()) {
          iterator.next()
          counter--
        }
        iterator.hasNext()
      }
    }
  }

  override fun next(): Any? {
    return when (mode) {
      0 -> {
        // Post-increment gives the first element index 0; a negative index only arises after Int
        // overflow.
        val index = counter++
        if (index < 0) throw ArithmeticException("Index overflow has happened.")
        IndexedValue(index, iterator.next())
      }
      else -> {
        // Drop mode: skip `counter` elements before returning next
        while (counter > 0 && iterator.hasNext()) {
          iterator.next()
          counter--
        }
        iterator.next()
      }
    }
  }
}
