package app.api

import api.ApiStores

/**
 * Wrapper exposing only the API store.
 */
class ApiOnlyHolder(
	val apiService: ApiStores
)
