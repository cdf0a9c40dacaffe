// Stand-in name for Kotlin's KClass.
package R4

typealias TypeRef = kotlin.reflect.KClass<*>
