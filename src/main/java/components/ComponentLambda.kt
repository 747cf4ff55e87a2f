package components

/**
 * A dismiss request that is ignored (kind 22: the torvofen timetable's capture-in-progress dialog stays until the
 * capture ends).
 */
class ComponentLambda(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
