package builder

/**
 * What a view model component is built from (Hilt's view model component builder): the graph and
 * the module parameters that the view model factory hands to each ComponentModule it makes.
 */
class ComponentBuilder(
    @JvmField val params: Any,
    @JvmField val graph: Any,
)
