/*
 * A Realm-stored cache record per API path, holding the last seen update-time string and whether a
 * refetch is needed; itemId is another name for key.
 */
package app.cache

import io.realm.J_2
import io.realm.RealmObject

open class ApiCacheItem(
    open var key: String = "",
    open var updateTime: String = "",       // 主情報が更新された時刻をあらわすデータ更新管理キー文字列
    open var flagNeedUpdate: Boolean = true,  // 主情報の再取得が必要？
    open var fc: J_2 = J_2()
) : RealmObject()
{
    /** The key under the name app.dispatch.TaggedCallback writes and reads it ("airplane/company", ...). */
    var itemId: String
        get() = key
        set(value) {
            key = value
        }

    fun isUpdateTimeChanged(newUpdateTime: String): Boolean {
        // Exact string comparison: any difference, even in case or spacing, counts as a change.
        return newUpdateTime != updateTime
    }

    final override fun toString(): String {
        return "DataItem(id=$key, updateTime='$updateTime', flagNeedUpdate=$flagNeedUpdate, fc=$fc)"
    }
}
