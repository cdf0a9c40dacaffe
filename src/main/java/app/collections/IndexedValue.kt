/*
 * Pairs a value with its integer position as one immutable record.
 */
package app.collections

data class IndexedValue<out T>(
  val index: Int,
  val value: T
)
