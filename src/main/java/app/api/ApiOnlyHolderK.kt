package app.api

import api.ApiStores

/**
 * Wrapper exposing only the API store.
 */
class ApiOnlyHolderK(
	@Suppress("unused")
	val apiService: ApiStores
)
