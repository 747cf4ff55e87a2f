// Stand-in for androidx.core's MenuProvider (an AAR this build can't use) under its minified name: what adds items to
// the app bar's menu and answers their selection.
package androidx.core.view

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

interface p_2 {
    fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)

    fun onMenuItemSelected(menuItem: MenuItem): Boolean
}
