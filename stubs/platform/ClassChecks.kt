// Stand-in for kotlinx.serialization's check that a class gets a polymorphic serializer (interfaces do).
package platform

import kotlin.reflect.KClass

object ClassChecks {
    @JvmStatic fun needsClassSerializer(type: KClass<*>): Boolean = type.java.isInterface
}
