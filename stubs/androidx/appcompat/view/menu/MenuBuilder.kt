// Stand-in for appcompat's menu classes (androidx.appcompat is an AAR this build can't resolve): a menu of
// titled items, and the presenter's callback told when a submenu opens or the menu closes.
package androidx.appcompat.view.menu

import android.content.Context

open class MenuBuilder(val context: Context) {
    val titles = ArrayList<CharSequence>()

    fun add(title: CharSequence): MenuBuilder {
        titles.add(title)
        return this
    }

    fun close(allMenusAreClosing: Boolean) {
    }
}

interface MenuPresenter {
    interface Callback {
        fun onOpenSubMenu(subMenu: MenuBuilder): Boolean
        fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean)
    }
}
