// Stand-in for kotlinx.serialization's serializer lookup: a serializer per class (String, Int, Long, Boolean here).
package serializers

import app.lambdas.Serializer
import kotlin.reflect.KClass

object SerializerLookup {
    private val builtIns = listOf(String::class, Int::class, Long::class, Boolean::class, Double::class)

    @JvmStatic fun findSerializer(type: KClass<*>): Serializer<Any?>? = if (type in builtIns) Serializer(type) else null

    @JvmStatic fun serializersFor(module: Any?, types: List<*>, failOnMissing: Boolean): List<Serializer<Any?>>? =
        types.map { findSerializer((it as? KClass<*>) ?: Any::class) ?: if (failOnMissing) return null else Serializer<Any?>(null) }

    @JvmStatic fun parametrizedSerializer(type: KClass<*>, arguments: List<Serializer<Any?>>, typeArguments: () -> List<*>): Serializer<Any?>? =
        if (arguments.isEmpty()) null else Serializer(type)
}
