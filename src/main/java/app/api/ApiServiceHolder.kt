package app.api

import api.ApiStores

/**
 * Wrapper exposing only the API store.
 */
class ApiServiceHolder(
	val apiService: ApiStores
)
