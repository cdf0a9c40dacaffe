// Stand-in for kotlinx.serialization's serializer of one subclass.
package serialization

import kotlin.reflect.KClass

class PolymorphicSerializer(@JvmField val type: KClass<*>)
