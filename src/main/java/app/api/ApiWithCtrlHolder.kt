/*
 * Holds the API store; the session store is accepted but never stored.
 */
package app.api

import api.ApiStores
import app.data.UserSessionStore

class ApiWithCtrlHolder(
	val apiService: ApiStores,
	@Suppress("unused") localDataCtrl: UserSessionStore
)
