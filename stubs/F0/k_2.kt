// Glue, not first-commit code: F0.k_2 is Compose UI's ComposeUiNode companion under its minified name (the node
// factory and setters that lowered layout code hands to Composer.createNode and Updater.set, U.e_2.J). The node type
// is internal to Compose UI, so the members are typed loosely; each forwards to the real one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F0

import androidx.compose.ui.node.ComposeUiNode

object k_2 {
    @JvmField val b: () -> Any = ComposeUiNode.Constructor
    @JvmField val c: () -> Any = ComposeUiNode.VirtualConstructor
    @JvmField val d: Any = ComposeUiNode.SetModifier
    @JvmField val e: Any = ComposeUiNode.SetDensity
    @JvmField val f: Any = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val g: Any = ComposeUiNode.SetMeasurePolicy
    @JvmField val h: Any = ComposeUiNode.SetLayoutDirection
    @JvmField val i: Any = ComposeUiNode.SetViewConfiguration
    @JvmField val j: Any = ComposeUiNode.SetCompositeKeyHash
}
