package me.obteno.io.architecture.ot

import android.view.View
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The overtime menu entry of a signed-in staff member (AppNavigator.openOvertime) opens OTActivity,
 * whose main fragment inflates its FragmentIds number as a layout: fragment_ot_main, bound by its
 * binding class.
 */
@RunWith(RobolectricTestRunner::class)
class OvertimeScreenTest {

    @Test
    fun overtimeMenuShowsTheOvertimeLayout() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

            AppNavigator.openOvertime(account, false)
            val open = generateSequence { chain.nextStarted(5_000) }
                .first { it.component?.className == OTActivity::class.java.name }
            val screen = Robolectric.buildActivity(OTActivity::class.java, open).setup().get()
            chain.idle()

            val fragment = screen.supportFragmentManager.fragments.filterIsInstance<OTMainFragment>().first()
            assertEquals("layout/fragment_ot_main_0", fragment.requireView().tag)
            assertNotNull(fragment.requireView().findViewById<View>(R.id.calendarView))
        }
    }
}
