package app.wiring

import app.viewmodel.AppComponentHolder

/**
 * The base of the view model component (ComponentModule): it is the entry point through which
 * app.viewmodel.HiltViewModelFactory finds the view models' providers.
 */
abstract class MyDataListScreen : AppComponentHolder
