package app.wiring

/**
 * The application's (singleton) component: what MyApplication's component holder builds and hands
 * out. DependencyGraph is its one implementation; its bindings are the graph's provider fields.
 */
interface ApplicationComponent
