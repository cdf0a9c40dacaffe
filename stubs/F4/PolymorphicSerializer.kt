// Stand-in for kotlinx.serialization's serializer of one subclass.
package F4

import kotlin.reflect.KClass

class PolymorphicSerializer(@JvmField val type: KClass<*>)
