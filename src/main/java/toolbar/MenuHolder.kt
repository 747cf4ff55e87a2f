package toolbar

import androidx.appcompat.view.menu.MenuBuilder

/** The action bar's menu host: the window's callback and the toolbar whose popups close with the menu. */
class MenuHolder(val windowCallback: WindowCallback, val decorToolbar: DecorToolbar) {
    interface WindowCallback {
        fun onMenuOpened(featureId: Int, menu: MenuBuilder): Boolean
        fun onPanelClosed(featureId: Int, menu: MenuBuilder)
    }

    class DecorToolbar(val toolbar: ToolbarPopups)

    interface ToolbarPopups {
        fun dismissPopupMenus()
    }
}
