package me.obteno.io.architecture.staff.menu.myprofile

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.ComposeHostBinding2
import app.text.AppUtils
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The menu's profile entry (LeaderMenuFragment, ViewEvent.GoProfile) shows MyProfileDialogFragment,
 * whose base inflates its FragmentIds number as a layout: dialog_my_profile, the compose host.
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileScreenTest {

    @Test
    fun profileEntryShowsTheProfileLayout() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

            val dialog = MyProfileDialogFragment.newInstance {}
            AppUtils.showFragmentIfAbsent(account.supportFragmentManager, dialog)
            chain.idle()

            // The binding clears the root's "layout/dialog_my_profile_0" tag once it has bound it.
            assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(dialog.requireView()) is ComposeHostBinding2)
            assertNotNull(dialog.requireView().findViewById<View>(R.id.composeView))
        }
    }
}
