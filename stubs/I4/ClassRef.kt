// Stand-in name for Kotlin's KClass.
package I4

typealias ClassRef = kotlin.reflect.KClass<*>
