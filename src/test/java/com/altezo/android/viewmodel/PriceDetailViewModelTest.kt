/*
 * Builds PriceDetailViewModel from the app's DependencyGraph and feeds groupLineByGroupId with
 * Line objects parsed by Gson from hand-written JSON. The result is a list of pairs, each an Int
 * with the lines it groups. The test checks both the order of the pairs and which lines land
 * together.
 */
package com.altezo.android.viewmodel

import android.content.Context
import api.ApiStores
import app.api.TouchAuthStatusRequester
import app.data.UserSessionStore
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.Line
import com.google.gson.Gson
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The fare detail's grouping of a route's lines: one group a fare (IC fare groups by default), walks left out, charged lines again under -1. */
@RunWith(RobolectricTestRunner::class)
class PriceDetailViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the application's generated component again.
     */
    private val graph get() = (context as MyApplication).generatedComponent() as DependencyGraph

    @Test
    fun linesSharingAFareGroupShowAsOneFareAndChargedLinesAlsoUnderMinusOne() {
        val session = graph.userSessionStoreProvider.get() as UserSessionStore
        val model = PriceDetailViewModel_Factory(
            Provider { session }, Provider { TouchAuthStatusRequester(graph.apiStoresProvider.get() as ApiStores, session) },
            graph.resourceStringsProvider, graph.transitSettingsManagerProvider
        ).get()
        // The JSON fills only the line name, rail kind, optional kind note and an IC fare entry
        // "A" whose groupId may be missing. A null group or note is written as a JSON null rather
        // than a quoted string.
        fun line(name: String, kind: String, group: String?, note: String? = null) = Gson().fromJson(
            """{"lineName":"$name","railKind":"$kind","railKindNote":${note?.let { "\"$it\"" }},"basicFareIc":{"A":{"groupId":${group?.let { "\"$it\"" }}},"T":"0"}}""",
            Line::class.java
        )
        val groups = model.groupLineByGroupId(
            listOf(line("A", "電車", "1"), line("walk", "徒歩", null), line("B", "電車", "1"), line("C", "電車", "2", "新幹線"), line("D", "バス", "3"))
        )
        // A and B share group "1" and become one entry. The walk line with no group is left out. C
        // carries a kind note and appears under its group and again under -1. The bus line D
        // stands alone. The Int is 3 for the train groups and 1 for the bus group.
        assertEquals(listOf(3 to listOf("A", "B"), 3 to listOf("C"), -1 to listOf("C"), 1 to listOf("D")), groups.map { it.first to it.second.map { l -> l.lineName } })
    }
}
