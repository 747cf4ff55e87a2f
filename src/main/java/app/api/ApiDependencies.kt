/*
 * Pairs the shared API store with the user session store, both read-only.
 */
package app.api

import api.ApiStores
import app.data.UserSessionStore

class ApiDependencies(
	val apiService: ApiStores,
	@Suppress("unused") val localDataCtrl: UserSessionStore
)
