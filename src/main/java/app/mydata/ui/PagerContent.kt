/*
 * Chooses the section that fills a pager page from the page index p2. Index 1 shows
 * SecondPageSection, 2 shows ThirdPageSection, 3 shows HistorySection, and any other index shows
 * FirstPageSection. Every call gets the first two constructor values, one flag pair with its list
 * pair, the shared callback and 0 as the changed mask.
 */
package app.mydata.ui

import U.*
import androidx.compose.runtime.Composer

class PagerContent(
    val isLoading: Boolean,
    val isEditable: Boolean,
    val firstValue: Boolean?,
    val secondValue: Boolean?,
    val firstList: List<*>,
    val secondList: List<*>,
    val callback: T3.i_2,
    val thirdValue: Boolean?,
    val fourthValue: Boolean?,
    val thirdList: List<*>,
    val fourthList: List<*>,
    val fifthValue: Boolean?,
    val sixthValue: Boolean?,
    val fifthList: List<*>,
    val sixthList: List<*>,
    val seventhValue: Boolean?,
    val eighthValue: Boolean?,
    val seventhList: List<*>,
    val eighthList: List<*>
) : Function4<H.C_2, Int, Composer, Int, Unit> {
    override fun invoke(p1: H.C_2, p2: Int, p3: Composer, p4: Int) {
        // Pairs do not follow page order. Page 1 takes the fifth and sixth values, page 2 the
        // first and second, page 3 the third and fourth, and every other page the seventh and
        // eighth.
        when (p2) {
            1 -> {
                p3 as Composer
                p3.Y(1930201596)
                SecondPageSection.showList(isLoading, isEditable, fifthValue, sixthValue, fifthList, sixthList, callback, p3, 0)
                p3.r(false)
            }
            2 -> {
                p3 as Composer
                p3.Y(1929261273)
                ThirdPageSection.showList(isLoading, isEditable, firstValue, secondValue, firstList, secondList, callback, p3, 0)
                p3.r(false)
            }
            3 -> {
                p3 as Composer
                p3.Y(1929739107)
                // With changed 0, showHistoryList fills every dirty slot from its own comparisons
                // instead of bits passed in.
                HistorySection.showHistoryList(isLoading, isEditable, thirdValue, fourthValue, thirdList, fourthList, callback, p3, 0)
                p3.r(false)
            }
            else -> {
                p3 as Composer
                p3.Y(1930611602)
                FirstPageSection.showList(isLoading, isEditable, seventhValue, eighthValue, seventhList, eighthList, callback, p3, 0)
                p3.r(false)
            }
        }
    }
}
