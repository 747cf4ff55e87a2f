package app.viewmodel

/** The entry point through which the view model factory reaches the view models' providers. */
interface AppComponentHolder
