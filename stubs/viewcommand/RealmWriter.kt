// Stand-in for two outside interfaces that the app's files merge under one shortened name: androidx.core's
// AccessibilityViewCommand (perform) and Realm Java's Realm.Transaction (writeToRealm = execute). Realm.r
// and the async transaction io.realm.t_2 run writeToRealm (see io/realm/Realm.kt).
package viewcommand

import android.view.View
import io.realm.Realm

interface RealmWriter {
    fun perform(view: View, arguments: ViewCommandArgs): Boolean

    fun writeToRealm(realm: Realm)
}

/** AccessibilityViewCommand.CommandArguments: the arguments bundle of an accessibility action. */
open class ViewCommandArgs(val bundle: android.os.Bundle?)
