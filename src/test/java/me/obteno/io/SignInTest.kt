package me.obteno.io

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.DeviceAlertBinding
import app.binding.SignInBinding
import app.text.DeviceInfo2
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.dialog.DeviceAlertDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import me.obteno.io.shared.user.LoginUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore

/** Sign-in through the app's account code against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signInStoresTheProfile() {
        StartChain().use { chain ->
            // The screen the sign-in code runs on; its start points the app at the replacement.
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            // The signed-in user as the next start reads it (Account.getLoginUser).
            val stored = PreferenceStore.getInstance().getObject("DB_KEY_LOGIN_USER", LoginUser::class.java)
            assertEquals(
                listOf("U0001", "Staff Kim", "G0002", "Store Team"),
                listOf(stored.UserId, stored.Name, stored.GroupID, stored.Group)
            )
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Signed in on a second phone, the user gets the device alert (DeviceAlertDialogFragment
     * over zz_device_alert; FragmentIds.DEVICE_ALERT was the plain number 44 and the dialog crashed):
     * the password choice shows its input, the typed password enables confirm, and confirm asks how
     * to confirm the user.
     */
    @Test
    fun aSecondPhoneGetsTheDeviceAlert() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            // The staff member's first phone, registered at its sign-in.
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "staff-second-phone")
            val login = chain.loginFragment(account)
            (login.viewDataBinding as SignInBinding).apply {
                emailInputEditText.setText("staff@example.com")
                passwordInputEditText.setText("staff-pass-1")
                positivePrimary.performClick()
            }
            assertTrue(chain.waitFor { login.childFragmentManager.fragments.any { it is DeviceAlertDialogFragment } })
            val alert = login.childFragmentManager.fragments.filterIsInstance<DeviceAlertDialogFragment>().single()
            chain.idle()
            val binding = alert.viewDataBinding as DeviceAlertBinding
            assertTrue(binding.root.isShown)

            binding.radioPasswordAuth.performClick()
            chain.idle()
            assertEquals(View.VISIBLE, binding.passwordInput.visibility)
            assertFalse(binding.confirm.isEnabled)
            binding.passwordInput.setText("staff-pass-1")
            chain.idle()
            assertTrue(binding.confirm.isEnabled)
            binding.confirm.performClick()
            chain.idle()
            val chooser = ShadowDialog.getLatestDialog()
            assertTrue(chooser.isShowing)
            assertTrue(account.getString(R.string.select_auth_method) in texts(chooser.window!!.decorView))
        }
    }
}
