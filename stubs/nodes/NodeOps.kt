// Glue, not first-commit code: nodes.NodeOps is Compose UI's ComposeUiNode companion (the node factory and setters
// that lowered layout code hands to createNode and Updater.set), as node.NodeSetters.
package nodes

import node.NodeSetters

object NodeOps {
    @JvmField val factory: () -> Any = NodeSetters.Constructor
    @JvmField val setMeasurePolicy: Any = NodeSetters.SetMeasurePolicy
    @JvmField val setLocals: Any = NodeSetters.setLocals
    @JvmField val setKeyHash: Any = NodeSetters.setKeyHash
    @JvmField val setModifier: Any = NodeSetters.SetModifier
}
