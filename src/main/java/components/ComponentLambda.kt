package components

/**
 * A request that is ignored: kind 22, the torvofen timetable's capture-in-progress dialog stays until the capture
 * ends; kinds 27 and 28, a tap on the bus and train functions sheets beside their rows (TransportTypeSheetContent).
 */
class ComponentLambda(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
