package me.obteno.io.architecture.setting

import android.view.View
import backend.AccountRecords
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The app settings' password page (SettingChangePassDialogFragment), shown the way
 * SettingMainFragment.showChangePassword shows it (the settings screen itself is still left out).
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    private fun fill(page: SettingChangePassDialogFragment, current: String, new: String, confirm: String) {
        page.viewDataBinding.currentPasswordEdit.setText(current)
        page.viewDataBinding.newPasswordEdit.setText(new)
        page.viewDataBinding.confirmPasswordEdit.setText(confirm)
    }

    @Test
    fun wrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            val page = SettingChangePassDialogFragment()
            page.show(account.supportFragmentManager, page.tag)
            chain.idle()
            val binding = page.viewDataBinding

            // A new password shorter than 8 characters keeps submit off.
            fill(page, "staff-pass-1", "short-1", "short-1")
            assertFalse(binding.submitButton.isEnabled)

            // New and confirmation differ: the page says so and sends nothing.
            fill(page, "staff-pass-1", "renewed-pass-2", "renewed-pass-3")
            assertTrue(binding.submitButton.isEnabled)
            binding.submitButton.performClick()
            chain.idle()
            assertEquals(View.VISIBLE, binding.messageText.visibility)
            assertEquals(page.getString(R.string.change_password_group01_margin_01), binding.messageText.text.toString())

            // A wrong current password: the backend refuses it and the page marks the current field.
            fill(page, "wrong-pass-9", "renewed-pass-2", "renewed-pass-2")
            binding.submitButton.performClick()
            assertTrue(chain.waitFor { binding.currentPasswordError.visibility == View.VISIBLE })
            assertTrue(binding.currentPasswordEdit.isActivated)
            assertEquals("staff-pass-1", AccountRecords.password(chain.server, "staff@example.com"))

            // The right one: the change is confirmed and the new password signs in, the old one no more.
            fill(page, "staff-pass-1", "renewed-pass-2", "renewed-pass-2")
            binding.submitButton.performClick()
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog() is InfoDialog && ShadowDialog.getLatestDialog().isShowing })
            assertEquals("renewed-pass-2", AccountRecords.password(chain.server, "staff@example.com"))
            assertNotEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "renewed-pass-2"))
        }
    }
}
