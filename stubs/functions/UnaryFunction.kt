// Stand-in names for Kotlin's one-argument function type (Function1).
package functions

typealias UnaryFunction = (Any?) -> Any?
typealias UnaryBlock = (Any?) -> Any?
