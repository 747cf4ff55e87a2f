package ui.report

import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The root graph's merged lambdas: route arguments get their type and stay non-null; the tab switch's options pop to the start and keep state. */
class LambdaSwitchTest {

    @Test
    fun argumentsAreTypedAndNonNullAndTheTabOptionsRestoreState() {
        val types = listOf(0, 2, 7, 12).map { kind -> navArgument("a") { LambdaSwitch(kind)(this) }.argument }
        assertEquals(listOf(NavType.StringType, NavType.BoolType, NavType.IntType, NavType.LongType), types.map { it.type })
        assertTrue(types.none { it.isNullable })

        val options = navOptions { LambdaSwitch(16)(this) }
        assertEquals(0, options.popUpToId)
        assertFalse(options.isPopUpToInclusive())
        assertTrue(options.shouldLaunchSingleTop() && options.shouldRestoreState())
        assertEquals("list-spot-42", LambdaSwitch(21)(42))
    }
}
