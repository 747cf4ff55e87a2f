/*
 * Encodes a non-null value with AppUtils.encode and commits it synchronously under a fixed
 * preference key. Returns Unit after the write and null when value is null.
 */
package app.data

import com.bumptech.glide.AppUtils

internal suspend fun UserSessionStore.saveToken(
    value: String?
): Unit? {
    if (value != null) {
        store.getPreferences()
            .edit()
            .putString("altezo_id", AppUtils.encode(value))
            .commit()
        return Unit
    }
    return null
}
