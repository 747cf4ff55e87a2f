/*
 * Open holder of one API store, so subclasses can extend it.
 */
package app.api

import api.ApiStores

open class ApiOnlyHolderK(
	@Suppress("unused")
	val apiService: ApiStores
)
