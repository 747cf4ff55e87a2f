// Alias, not first-commit code: T3.AdResult (the search-error listener that TransitDataCallback hands to
// AirportField.searchTransit) is listener.ErrorListener.
package T3

typealias AdResult = listener.ErrorListener
