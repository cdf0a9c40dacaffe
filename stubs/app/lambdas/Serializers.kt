// Stand-ins for kotlinx.serialization's KSerializer, the polymorphic serializer of a class, and the
// lambda that gives a parametrized serializer its type arguments.
package app.lambdas

import kotlin.reflect.KClass

open class Serializer<T>(@JvmField val type: KClass<*>?, @JvmField val isNullable: Boolean = false) {
    val nullable: Serializer<Any?> get() = Serializer(type, true)
}

class ClassSerializer(type: KClass<*>) : Serializer<Any?>(type)

class TypeListLambda(@JvmField val mode: Int, @JvmField val types: List<*>) : () -> List<*> {
    override fun invoke(): List<*> = types
}
