// Glue, not first-commit code: node.NodeSetters and node.UiNodeOps are Compose UI's ComposeUiNode companion
// (the node factory and the setters that lowered layout code hands to createNode and Updater.set), under the
// names the code reads them by; typed loosely as F0.k_2 is, since the node type is internal to Compose UI.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package node

import androidx.compose.ui.node.ComposeUiNode

object NodeSetters {
    @JvmField val nodeFactory: () -> Any = ComposeUiNode.Constructor
    @JvmField val nodeConstructor: () -> Any = ComposeUiNode.Constructor
    @JvmField val Constructor: () -> Any = ComposeUiNode.Constructor
    @JvmField val setModifier: Any = ComposeUiNode.SetModifier
    @JvmField val SetModifier: Any = ComposeUiNode.SetModifier
    @JvmField val setMeasurePolicy: Any = ComposeUiNode.SetMeasurePolicy
    @JvmField val SetMeasurePolicy: Any = ComposeUiNode.SetMeasurePolicy
    @JvmField val setLocals: Any = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setLocalMap: Any = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setCompositionLocalMap: Any = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setCompositionLocals: Any = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val SetCompositionLocalMap: Any = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setKeyHash: Any = ComposeUiNode.SetCompositeKeyHash
    @JvmField val setCompositeKeyHash: Any = ComposeUiNode.SetCompositeKeyHash
    @JvmField val SetCompositeKeyHash: Any = ComposeUiNode.SetCompositeKeyHash
}

object UiNodeOps {
    @JvmField val Constructor: () -> Any = ComposeUiNode.Constructor
    @JvmField val SetModifier: Any = ComposeUiNode.SetModifier
    @JvmField val SetMeasurePolicy: Any = ComposeUiNode.SetMeasurePolicy
    @JvmField val SetResolvedCompositionLocals: Any = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val SetCompositeKeyHash: Any = ComposeUiNode.SetCompositeKeyHash
}
