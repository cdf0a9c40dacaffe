// Stand-in name for Kotlin's Pair.
package core

typealias ValuePair<A, B> = Pair<A, B>
