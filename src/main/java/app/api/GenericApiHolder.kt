/*
 * Wraps a single API store, exposed read-only as apiService.
 */
package app.api

import api.ApiStores

class GenericApiHolder(
	val apiService: ApiStores
)
