package app.wiring

/**
 * The parameters of the activity-lifetime (retained) part of the graph: the application's graph
 * that its view model components read their shared dependencies from.
 */
class ModuleParams(@JvmField val dependencyGraph: DependencyGraph)
