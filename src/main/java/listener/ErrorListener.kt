package listener

/** What a route search calls when it can't start (no departure or arrival station): AirportField.searchTransit invokes it. */
typealias ErrorListener = () -> Unit
