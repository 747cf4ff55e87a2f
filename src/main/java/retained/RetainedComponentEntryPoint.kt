package retained

/** The entry point through which the application hands out the graph that retained components are built from. */
interface RetainedComponentEntryPoint
