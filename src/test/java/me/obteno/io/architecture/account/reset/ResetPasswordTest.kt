package me.obteno.io.architecture.account.reset

import app.binding.ResetPasswordBinding
import app.binding.ResetValidAccountBinding
import app.binding.SignInBinding
import app.binding.SignUpAuthBinding
import app.result.ApiResult
import backend.AccountRecords
import java.io.File
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.AccountScreens
import me.obteno.io.architecture.account.signin.LoginMainFragment
import me.obteno.io.architecture.common.camera.face.FaceCameraDialogFragment
import me.obteno.io.architecture.account.signin.SignInViewModel
import me.obteno.io.architecture.account.signup.SignUpAuthFragment
import me.obteno.io.architecture.account.signup.SignUpAuthViewModel
import me.obteno.io.cps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Password reset from the sign-in screen: the account found by its phone number, the e-mailed code
 * (SignUpAuthFragment) or the face camera, then the new password (ResetPasswordFragment); sign-in
 * takes the new password and no longer the old.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    private lateinit var chain: StartChain

    @Before
    fun start() {
        chain = StartChain()
    }

    @After
    fun stop() = chain.close()

    /** From the sign-in screen to the code step for the staff account. */
    private fun openCodeStep(account: AccountActivity): SignUpAuthFragment {
        (chain.loginFragment(account).viewDataBinding as SignInBinding).forgotPassword.performClick()
        val find = AccountScreens.await<ResetValidAccountFragment>(chain, account).viewDataBinding as ResetValidAccountBinding
        AccountScreens.type(find.inputLayout, "01000001001")
        find.textView.performClick()
        chain.waitFor { runCatching { AccountScreens.tapInDialog(account.getString(R.string.resetPasswordLabel)) }.isSuccess }
        return AccountScreens.await(chain, account)
    }

    private fun enterCode(step: SignUpAuthFragment, code: String) {
        val boxes = step.viewDataBinding as SignUpAuthBinding
        listOf(boxes.emailInput, boxes.passwordInput, boxes.nameInput, boxes.phoneInput).forEachIndexed { i, box ->
            box.setText(code[i].toString())
        }
    }

    /**
     * The code the e-mail would carry, as the server keeps it, once the code step holds the
     * request's answer (its certId), which the step sends with the code typed.
     */
    private fun mailedCode(step: SignUpAuthFragment): String {
        chain.waitFor { (step.viewModel as SignUpAuthViewModel).certId != null }
        val certId = (step.viewModel as SignUpAuthViewModel).certId
        return AccountRecords.table(chain.server, "emailCerts").single { it.get("certId").asString == certId }.get("code").asString
    }

    @Test
    fun aResetPasswordSignsInAndTheOldOneNoLonger() {
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val step = openCodeStep(account)
        enterCode(step, mailedCode(step))

        val form = AccountScreens.await<ResetPasswordFragment>(chain, account).viewDataBinding as ResetPasswordBinding
        AccountScreens.type(form.passwordInput, "Renewed#2025")
        AccountScreens.type(form.confirmInput, "Renewed#2025")
        chain.idle()
        assertTrue("the new password can be sent", form.submitView.isEnabled)
        form.submitView.performClick()

        // Back on the sign-in page: the old password is refused, the new one signs in.
        chain.waitFor { AccountScreens.find<ResetPasswordFragment>(account) == null }
        AccountScreens.await<LoginMainFragment>(chain, account)
        assertEquals("Renewed#2025", AccountRecords.password(chain.server, "staff@example.com"))
        val refused = chain.signIn(account, "staff@example.com", "staff-pass-1", waitMillis = 5_000)
        assertTrue(refused is AccountActivity)
        val login = AccountScreens.find<LoginMainFragment>(account)!!
        assertEquals(true, (login.viewModel as SignInViewModel).invalidCredentialsData.value)
        val last = chain.signIn(account, "staff@example.com", "Renewed#2025")
        assertTrue("ended on ${chain.screens.last()}", last is MainActivity)
    }

    /**
     * The face path: the account's face camera (FaceCameraDialogFragment) hands its result to the
     * reset page. The face service refuses every real check (README), so the test hands the camera's
     * callback the pass and the capture that the service's pass would, and the page renews the
     * password with that capture (renew-pwd).
     */
    @Test
    fun aPasswordRenewedByFaceSignsIn() {
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        (chain.loginFragment(account).viewDataBinding as SignInBinding).forgotPassword.performClick()
        val find = AccountScreens.await<ResetValidAccountFragment>(chain, account)
        AccountScreens.type((find.viewDataBinding as ResetValidAccountBinding).inputLayout, "01000001001")
        (find.viewDataBinding as ResetValidAccountBinding).textView.performClick()
        chain.waitFor { runCatching { AccountScreens.tapInDialog(account.getString(R.string.faceAuthLabel)) }.isSuccess }
        val camera = AccountScreens.await<FaceCameraDialogFragment>(chain, account)
        val capture = File.createTempFile("face", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val onAuth = FaceCameraDialogFragment::class.java.getDeclaredField("onAuthResult").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (onAuth.get(camera) as (ApiResult<Any?>, String?) -> Unit)(ApiResult.Success(null), capture.path)

        val form = AccountScreens.await<ResetPasswordFragment>(chain, account).viewDataBinding as ResetPasswordBinding
        AccountScreens.type(form.passwordInput, "staff-pass-1")
        AccountScreens.type(form.confirmInput, "staff-pass-1")
        chain.idle()
        form.submitView.performClick()
        // The old password again is refused by the server; the page stays and says so.
        val model = AccountScreens.find<ResetPasswordFragment>(account)!!.viewModel as ResetPasswordViewModel
        assertTrue(chain.waitFor { model.confirmErrorLive.value == account.getString(R.string.same_password) })
        assertNotNull(AccountScreens.find<ResetPasswordFragment>(account))
        AccountScreens.type(form.passwordInput, "Renewed#2025")
        AccountScreens.type(form.confirmInput, "Renewed#2025")
        chain.idle()
        form.submitView.performClick()

        AccountScreens.await<LoginMainFragment>(chain, account)
        assertEquals("Renewed#2025", AccountRecords.password(chain.server, "staff@example.com"))
        // The camera's permission request leaves the app; it is not what sign-in starts.
        while (shadowOf(account.application).nextStartedActivity != null) Unit
        val last = chain.signIn(account, "staff@example.com", "Renewed#2025")
        assertTrue("ended on ${chain.screens.last()}", last is MainActivity)
    }

    @Test
    fun aWrongCodeIsRefusedAndTheCodeStepStays() {
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val step = openCodeStep(account)
        val code = mailedCode(step)
        enterCode(step, if (code == "0000") "1111" else "0000")
        val model = step.viewModel as SignUpAuthViewModel
        chain.waitFor { model.resetPinEventLive.value != null || AccountScreens.find<ResetPasswordFragment>(account) != null }
        chain.idle()
        assertTrue(AccountScreens.find<ResetPasswordFragment>(account) == null)
        assertNotNull(AccountScreens.find<SignUpAuthFragment>(account))
        assertEquals("0", AccountRecords.table(chain.server, "emailCerts").last().get("isCertified").asString)
    }
}
