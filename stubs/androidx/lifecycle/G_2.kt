// Shortened name, not first-commit code: androidx.lifecycle.G_2 is the live-data Observer as lowered observers
// implement it, with onChanged under its minified name a (app.transit.result.RerouteResultObserver,
// app.route.compose.ResultObserver).
package androidx.lifecycle

interface G_2<T> : Observer<T> {
    fun a(data: T)

    override fun onChanged(value: T) = a(value)
}
