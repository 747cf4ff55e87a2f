/*
 * Checks NavArgConfigurator in two uses. As a builder run inside navArgument, the kind number sets
 * the argument's type and nullability. As a function, it maps an int to a route name.
 */
package airplane.timetable

import androidx.navigation.NavType
import androidx.navigation.navArgument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The route arguments of the root graph get the types their screens read back (getInt, getLong, getString). */
class NavArgConfiguratorTest {

    @Test
    fun routeArgumentsGetTheTypesTheScreensRead() {
        // The builder runs on the NavArgumentBuilder that the lambda receives. .argument reads
        // back the built type and nullable flag.
        val trainIndex = navArgument("train_index") { NavArgConfigurator(13)(this) }.argument
        val timeSearch = navArgument("timeSearch") { NavArgConfigurator(26)(this) }.argument
        val lineName = navArgument("lineName") { NavArgConfigurator(16)(this) }.argument
        assertEquals(NavType.IntType, trainIndex.type)
        assertFalse(trainIndex.isNullable)
        assertEquals(NavType.LongType, timeSearch.type)
        assertEquals(NavType.StringType, lineName.type)
        assertTrue(lineName.isNullable)
        // With another kind, the same class turns an index into a text that ends with that index.
        assertEquals("major_airport_4", NavArgConfigurator(9)(4))
    }
}
