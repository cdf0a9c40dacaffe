// Stand-in name for Kotlin's two-argument function type (Function2) that suspend blocks compile to.
package functions

typealias CoroutineBlock = (Any?, Any?) -> Any?
