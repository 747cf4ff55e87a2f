// Glue, not first-commit code: NodeSetters.factory is Compose UI's node factory (ComposeUiNode.Constructor), as
// app/screens/ScreenLambda reads it through app.collections.ComposeNodeSetters (= node.NodeSetters; import node.factory).
package node

val NodeSetters.factory: () -> Any get() = NodeSetters.Constructor
