// Stand-in for kotlinx.serialization's EmptySerializersModule.
package modules

object DefaultModule {
    @JvmField val instance = Any()
}
