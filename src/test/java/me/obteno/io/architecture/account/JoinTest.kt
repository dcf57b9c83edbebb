package me.obteno.io.architecture.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import android.view.inputmethod.EditorInfo
import app.binding.AgreeTermsBinding2
import app.binding.SignUpFormBinding
import app.binding.SignUpSuccessBinding
import backend.AccountRecords
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.profile.ProfileRegistrationFragment
import me.obteno.io.architecture.account.profile.ProfileRegistrationViewModel
import me.obteno.io.architecture.account.signup.JoinAccountFragment
import me.obteno.io.architecture.account.signup.JoinValidNumberFragment
import me.obteno.io.architecture.account.signup.SignUpSuccessFragment
import me.obteno.io.architecture.account.signup.dialog.AgreeTermsDialogFragment
import me.obteno.io.architecture.account.signup.dialog.AgreeTermsViewModel
import me.obteno.io.cps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Joining a company by its invitation: JoinActivity checks the invitation's code, then the account
 * pages take the invited phone number, the terms, an e-mail and password and a profile image; the
 * person signs in from the last page and reaches the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class JoinTest {
    private lateinit var chain: StartChain

    @Before
    fun start() {
        chain = StartChain()
    }

    @After
    fun stop() = chain.close()

    /** Lays the activity's compose roots out, as the frame a device draws does. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun laidOut(activity: android.app.Activity) {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        chain.idle()
    }

    /** JoinActivity as the invitation link opens it (intro's link handling hands on the code). */
    private fun openInvitation(code: String): JoinActivity =
        chain.follow(Intent(chain.app, JoinActivity::class.java).putExtra("EXTRA_KEY_ID", code), { true }, 5_000) as JoinActivity

    @Test
    fun anInvitationCodeJoinsTheCompanyAndReachesTheMainScreen() {
        val join = openInvitation("INV-7F3A-0101")
        val invited = join.getString(R.string.resolvedInviteTitle, "Park Join")
        chain.waitFor { invited in AccountScreens.composeTexts(join) }
        AccountScreens.tapCompose(join, join.getString(R.string.defaultButton))

        val account = chain.follow(chain.nextStarted(10_000)!!, { it is AccountActivity }, 5_000) as AccountActivity
        val number = AccountScreens.await<JoinValidNumberFragment>(chain, account).viewDataBinding
        chain.idle()
        assertEquals("the invited number", "01055550101", number.inputLayout.editTextValue)
        number.inputLayout.editText!!.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // The invited company's account is picked for the number; its terms come first.
        val terms = AccountScreens.await<AgreeTermsDialogFragment>(chain, account)
        chain.waitFor { (terms.viewModel as AgreeTermsViewModel).terms.value?.isNotEmpty() == true }
        (terms.viewDataBinding as AgreeTermsBinding2).subtitleView.performClick()
        chain.idle()
        (terms.viewDataBinding as AgreeTermsBinding2).secondText.performClick()

        val form = AccountScreens.await<JoinAccountFragment>(chain, account).viewDataBinding as SignUpFormBinding
        AccountScreens.type(form.emailInput, "park.join@example.com")
        AccountScreens.type(form.passwordInput, "Join#2024a")
        AccountScreens.type(form.confirmInput, "Join#2024a")
        chain.idle()
        assertTrue("the form can be sent", form.subtitle.isEnabled)
        form.subtitle.performClick()

        // The profile image: one of the company's preset pictures, then next.
        val page = AccountScreens.await<ProfileRegistrationFragment>(chain, account)
        chain.waitFor { (page.viewModel as ProfileRegistrationViewModel).uiStateFlow.value.presetModels.isNotEmpty() }
        // The preset grid is a lazy grid: its pictures are made when it is laid out, which a
        // device does on the next frame it draws (this test draws none).
        chain.waitFor { laidOut(account); AccountScreens.composeClickables(account).size > 3 }
        AccountScreens.tapComposeImage(account, 0)
        chain.idle()
        laidOut(account)
        AccountScreens.tapCompose(account, account.getString(R.string.button_next))

        val success = AccountScreens.await<SignUpSuccessFragment>(chain, account, 15_000).viewDataBinding as SignUpSuccessBinding
        assertEquals("the invited person is a user now", "park.join@example.com", AccountRecords.email(chain.server, "U0101"))
        assertEquals("1", AccountRecords.find(chain.server, "registeredAccounts", "userId", "U0101")!!.get("isAuth").asString)

        success.btnOK.performClick()
        val last = chain.follow(chain.nextStarted(15_000)!!, { it is MainActivity }, 10_000)
        assertTrue("ended on ${chain.screens.last()}", last is MainActivity)
    }

    @Test
    fun aWrongCodeShowsTheInvitationError() {
        val join = openInvitation("INV-0000-9999")
        val error = join.getString(R.string.statusTitle)
        chain.waitFor { error in AccountScreens.composeTexts(join) }
        assertTrue(AccountScreens.composeTexts(join).toString(), error in AccountScreens.composeTexts(join))
        assertTrue(join.getString(R.string.statusDescription) in AccountScreens.composeTexts(join))
    }
}
