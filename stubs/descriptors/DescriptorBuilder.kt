// Stand-in for kotlinx.serialization's ClassSerialDescriptorBuilder: element names with their descriptors, in order.
package descriptors

class DescriptorBuilder(@JvmField val serialName: String) {
    @JvmField val elements = LinkedHashMap<String, Any?>()

    companion object {
        @JvmStatic fun addElement(builder: DescriptorBuilder, name: String, descriptor: Any?) {
            require(builder.elements.put(name, descriptor) == null) { "Element with name '$name' is already registered" }
        }
    }
}
