/*
 * Keeps only the API store; the session store argument is constructor-only.
 */
package app.api

import api.ApiStores
import app.data.UserSessionStore

class LocalCtrlApiHolder(
	val apiService: ApiStores,
	localDataCtrl: UserSessionStore
)
