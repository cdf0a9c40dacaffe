// Stand-ins for Firebase components' Component (provided keys, eager scope 0, dependencies), its Dependency,
// CycleDetector's node and key, and DependencyCycleException.
package components

class Requirement(@JvmField val key: Any, @JvmField val mode: Int, @JvmField val kind: Int)

class Component(@JvmField val provided: Set<Any>, @JvmField val scope: Int, @JvmField val dependencies: Set<Requirement>) {
    override fun toString() = "Component<$provided>"
}

class ComponentNode(@JvmField val component: Component) {
    @JvmField val dependencies = HashSet<ComponentNode>()
    @JvmField val dependents = HashSet<ComponentNode>()
}

data class ProviderKey(val key: Any, val set: Boolean)

class CycleException(message: String, arity: Int) : RuntimeException(message)
