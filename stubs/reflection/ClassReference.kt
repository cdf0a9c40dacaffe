// Stand-in name for Kotlin's KClass.
package reflection

typealias ClassReference<T> = kotlin.reflect.KClass<T>
