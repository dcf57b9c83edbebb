package me.obteno.io.architecture.setting

import android.os.Looper
import app.binding.SettingToolbarBinding2
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app settings (SettingActivity, opened through AppNavigator.openSettings as the menu opens it):
 * the main screen's push row opens the push page (SettingPushDialogFragment), where the staff
 * member turns push notifications off; the page saves it, and the settings opened again show it off.
 */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

    /** Opens the settings screen the navigator starts and taps its push row. */
    private fun openPush(chain: StartChain, host: AccountActivity): SettingPushDialogFragment {
        AppNavigator.openSettings(host)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        chain.idle()
        val main = settings.supportFragmentManager.fragments.filterIsInstance<SettingMainFragment>().single()
        (main.viewDataBinding as SettingToolbarBinding2).firstText.performClick()
        chain.idle()
        return main.childFragmentManager.fragments.filterIsInstance<SettingPushDialogFragment>().single()
    }

    @Test
    fun pushTurnedOffStaysOffWhenOpenedAgain() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

            // The seed's staff member has push notifications on (seed-setting.json).
            var push = openPush(chain, account)
            assertTrue(push.viewDataBinding.marketingSwitch.isChecked)
            assertTrue(push.viewDataBinding.pushSwitch.isEnabled)

            push.viewDataBinding.marketingSwitch.performClick()
            // Turning push off disables the do-not-disturb switch at once; the save waits a second.
            assertFalse(push.viewDataBinding.pushSwitch.isEnabled)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(chain.waitFor { Account.loginUser.IS_USE_PUSH_NOTI == "0" })
            push.dismiss()
            chain.idle()

            // The user information the server gives at the next sign-in holds the stored setting,
            // and the settings opened again show push off.
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            assertEquals("0", Account.loginUser.IS_USE_PUSH_NOTI)
            push = openPush(chain, account)
            assertFalse(push.viewDataBinding.marketingSwitch.isChecked)
            assertFalse(push.viewDataBinding.pushSwitch.isEnabled)
        }
    }
}
