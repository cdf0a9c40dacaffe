// Stand-ins for kotlinx.serialization.json's JsonElement, its lazily made descriptors and the lambdas that make them.
package json

abstract class JsonValue

class DescriptorLambda(@JvmField val arity: Int) : () -> Any? {
    override fun invoke(): Any? = arity
}

class LazyDescriptor(private val make: () -> Any?) {
    val original: Any? by lazy(make)
}
