/*
 * Builds an NtpTimeFetch over the store's trustedTimeProvider and runs fetch on the IO dispatcher,
 * returning its result.
 */
package app.data

import app.history.NtpTimeFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserSessionStore.fetchSession(): Any? {
    return withContext(Dispatchers.IO) { NtpTimeFetch(trustedTimeProvider).fetch() }
}
