package app.data

import com.bumptech.glide.d_2

internal suspend fun UserSessionStore.saveToken(
    value: String?
): Unit? {
    // A null value writes nothing and returns null; otherwise Unit follows a synchronous commit.
    if (value != null) {
        store.preferences
            .edit()
            .putString("altezo_id", d_2.O(value))
            .commit()
        return Unit
    }
    return null
}
