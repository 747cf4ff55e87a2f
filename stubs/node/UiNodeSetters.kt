// Glue, not first-commit code: node.UiNodeSetters is Compose UI's ComposeUiNode companion (node factory and setters)
// under the names the code reads (factory, setPolicy, setLocals, setKeyHash, setModifier), as node.NodeSetters.
package node

object UiNodeSetters {
    @JvmField val factory: () -> Any = NodeSetters.Constructor
    @JvmField val setPolicy: Any = NodeSetters.SetMeasurePolicy
    @JvmField val setLocals: Any = NodeSetters.SetCompositionLocalMap
    @JvmField val setKeyHash: Any = NodeSetters.SetCompositeKeyHash
    @JvmField val setModifier: Any = NodeSetters.SetModifier
}
