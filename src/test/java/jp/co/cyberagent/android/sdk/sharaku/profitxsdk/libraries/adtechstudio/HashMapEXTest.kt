package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** A float stored in the map reads back as itself under a locale that writes a decimal comma. */
class HashMapEXTest {
    @Test
    fun floatReadsBackUnderDecimalCommaLocale() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val map = HashMapEX()
            map.set("ratio", 2.75f)
            assertEquals(2.75f, map.getFloat("ratio", -1f), 0f)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
