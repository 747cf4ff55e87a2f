// Glue, not first-commit code: node.NodeOps is node.NodeSetters (Compose UI's ComposeUiNode companion) under the
// name app/timetable/ui2/ContentLambda reads it by.
package node

typealias NodeOps = NodeSetters
