// Stand-ins for kotlinx.serialization's AbstractPolymorphicSerializer lookups and its "not registered" error.
package serialization

import kotlin.reflect.KClass

open class SerializerScope(@JvmField val baseClass: KClass<*>, private val subclasses: Map<KClass<*>, PolymorphicSerializer>) {
    fun findPolymorphicSerializerByValue(baseClass: KClass<*>, value: Any): PolymorphicSerializer? = subclasses[value::class]

    fun findPolymorphicSerializer(baseClass: KClass<*>, typeName: String?): PolymorphicSerializer? =
        subclasses.entries.firstOrNull { it.key.qualifiedName == typeName }?.value
}

object SerialErrors {
    @JvmStatic fun throwSubtypeNotFound(subClassName: String?, baseClass: KClass<*>): Nothing =
        throw IllegalArgumentException("Serializer for subclass '$subClassName' is not found in the scope of '${baseClass.simpleName}'.")
}
