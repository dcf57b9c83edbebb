package me.obteno.io

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.DeviceAlertBinding
import app.binding.SignInBinding
import app.binding.SignUpAuthBinding
import app.ui.dialog.ActionListDialog
import backend.AccountRecords
import me.obteno.io.activity.main.MainActivity
import app.text.DeviceInfo2
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.dialog.DeviceAlertDialogFragment
import me.obteno.io.architecture.account.signup.SignUpAuthDialogFragment
import me.obteno.io.architecture.account.signup.SignUpAuthViewModel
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
     * to confirm the user. Confirmed by the code e-mailed to them, the reason is sent
     * (SignInReason): the backend keeps it and registers the phone beside the first, the main
     * screen opens, and the phone signs in from then on.
     */
    @Test
    fun aSecondPhoneSignsInWithAReasonAndAnEmailedCode() {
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

            // The e-mailed code: the code dialog opens with the code asked for, and the code typed.
            rows(chooser.window!!.decorView).single { it.labelView.text == account.getString(R.string.reset_password) }.performClick()
            lateinit var code: SignUpAuthDialogFragment
            assertTrue(chain.waitFor { alert.childFragmentManager.fragments.filterIsInstance<SignUpAuthDialogFragment>().firstOrNull()?.also { code = it } != null })
            val certId = { (code.viewModel as SignUpAuthViewModel).certId }
            assertTrue(chain.waitFor { certId() != null })
            val mailed = AccountRecords.find(chain.server, "emailCerts", "certId", certId()!!)!!
            assertEquals("OTHER_DEVICE", mailed.get("certType").asString)
            val boxes = code.viewDataBinding as SignUpAuthBinding
            listOf(boxes.emailInput, boxes.passwordInput, boxes.nameInput, boxes.phoneInput)
                .forEachIndexed { i, box -> box.setText(mailed.get("code").asString[i].toString()) }

            // The reason is kept, the phone registered beside the first, and the main screen follows.
            val main = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == MainActivity::class.java.name }
            assertEquals(MainActivity::class.java.name, main.component?.className)
            val reason = AccountRecords.table(chain.server, "signInReasons").single()
            assertEquals(listOf("U0001", "staff-second-phone", "2", "staff-pass-1"),
                listOf("USER_ID", "DEVICE_KEY", "REASON_TYPE", "REASON_DETAIL").map { reason.get(it).asString })
            assertEquals(2, AccountRecords.devices(chain.server, "staff@example.com").size)
            assertTrue("staff-second-phone" in AccountRecords.devices(chain.server, "staff@example.com"))
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        }
    }

    private fun rows(view: View): List<ActionListDialog.ActionView> = when (view) {
        is ActionListDialog.ActionView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
