// Stand-in for Kotlin's EnumEntriesList: an enum's entries as a list.
package enums

class EnumEntriesList(private val entries: Array<Enum<*>>) : AbstractList<Enum<*>>() {
    override val size get() = entries.size

    override fun get(index: Int) = entries[index]
}
