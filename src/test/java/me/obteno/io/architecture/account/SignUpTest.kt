package me.obteno.io.architecture.account

import android.view.inputmethod.EditorInfo
import app.binding.AgreeTermsBinding2
import app.binding.SignInBinding
import app.binding.SignUpBasicBinding
import app.binding.SignupBinding
import backend.AccountRecords
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.signup.SignUpAccountFragment
import me.obteno.io.architecture.account.signup.SignUpBasicFragment
import me.obteno.io.architecture.account.signup.SignUpBasicViewModel
import me.obteno.io.architecture.account.signup.SignUpFragment
import me.obteno.io.architecture.account.signup.dialog.AgreeTermsDialogFragment
import me.obteno.io.architecture.account.signup.dialog.AgreeTermsViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.onboarding.OnBoardingActivity
import me.obteno.io.architecture.onboarding.welcome.view.OnBoardingNameFragment
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-up of a new company from the sign-in screen: the sign-up choice, the administrator's e-mail
 * (SignUpBasicFragment), the company form (SignUpAccountFragment), the terms, then the company is
 * created, its administrator signed in and the company's onboarding opened.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private lateinit var chain: StartChain

    @Before
    fun start() {
        chain = StartChain()
    }

    @After
    fun stop() = chain.close()

    /** From the sign-in screen to the company form's e-mail step. */
    private fun openEmailStep(account: AccountActivity): SignUpBasicFragment {
        (chain.loginFragment(account).viewDataBinding as SignInBinding).signUp.performClick()
        val choice = AccountScreens.await<SignUpFragment>(chain, account).viewDataBinding as SignupBinding
        // The "create a company" card: its touch handler runs this listener once the press ends.
        choice.secondCardClickListener.onClick(choice.secondCard)
        return AccountScreens.await(chain, account)
    }

    private fun submitEmail(step: SignUpBasicFragment, email: String) {
        val binding = step.viewDataBinding as SignUpBasicBinding
        AccountScreens.type(binding.emailInput, email)
        binding.emailInput.editText!!.onEditorAction(EditorInfo.IME_ACTION_NEXT)
    }

    @Test
    fun aNewCompanySignsUpReachesOnboardingAndItsAdministratorSignsIn() {
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val step = openEmailStep(account)
        submitEmail(step, "owner@harbor-cafe.example")

        val form = AccountScreens.await<SignUpAccountFragment>(chain, account).viewDataBinding
        // The free address ended the e-mail step's loading state, not only opened the form.
        assertEquals(NetworkState.FACTORY.loaded(), (step.viewModel as SignUpBasicViewModel).first.value?.peekContent())
        AccountScreens.type(form.emailLayout, "Harbor Cafe")
        AccountScreens.type(form.nameLayout, "Owner Min")
        AccountScreens.type(form.phoneLayout, "01077770001")
        AccountScreens.type(form.passwordLayout, "Harbor#2024")
        chain.idle()
        assertTrue("the form can be sent", form.firstText.isEnabled)
        form.firstText.performClick()

        val terms = AccountScreens.await<AgreeTermsDialogFragment>(chain, account)
        val termsModel = terms.viewModel as AgreeTermsViewModel
        chain.waitFor { termsModel.terms.value?.isNotEmpty() == true }
        val termsBinding = terms.viewDataBinding as AgreeTermsBinding2
        termsBinding.subtitleView.performClick()
        chain.idle()
        assertTrue("all terms checked", termsBinding.secondText.isEnabled)
        termsBinding.secondText.performClick()

        // The company is created, its administrator signed in and the onboarding started.
        val next = chain.nextStarted(30_000)
        assertNotNull("sign-up started nothing: ${chain.screen(account)}", next)
        val onboarding = chain.follow(next!!, { it is OnBoardingActivity }, 30_000)
        assertTrue("ended on ${chain.screens.last()}", onboarding is OnBoardingActivity)
        AccountScreens.await<OnBoardingNameFragment>(chain, onboarding as OnBoardingActivity)

        val client = AccountRecords.find(chain.server, "clients", "CLIENT_NAME", "Harbor Cafe")
        assertNotNull(client)
        assertEquals("0", AccountRecords.table(chain.server, "tutorials").first {
            it.get("CLIENT_ID").asString == client!!.get("CLIENT_ID").asString && it.get("clientTutorialType").asString == "CLIENT_CONFIG"
        }.get("isComplete").asString)
        // The administrator signs in with the e-mail and password given.
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(onboarding, "owner@harbor-cafe.example", "Harbor#2024"))
    }

    @Test
    fun aTakenEmailAndABrokenPasswordAreRefused() {
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val step = openEmailStep(account)
        submitEmail(step, "staff@example.com")
        val model = step.viewModel as SignUpBasicViewModel
        chain.waitFor { model.errorMessage.value != null }
        // The e-mail belongs to a company already: the step says so and stays.
        assertEquals(account.getString(R.string.duplicated_email), model.errorMessage.value)
        assertTrue(AccountScreens.find<SignUpAccountFragment>(account) == null)

        submitEmail(step, "owner@north-pier.example")
        val form = AccountScreens.await<SignUpAccountFragment>(chain, account).viewDataBinding
        AccountScreens.type(form.emailLayout, "North Pier")
        AccountScreens.type(form.nameLayout, "Owner Seo")
        AccountScreens.type(form.phoneLayout, "01077770002")
        // Eight letters without a digit or a symbol: the rules it breaks keep the form closed.
        AccountScreens.type(form.passwordLayout, "harborcafe")
        assertEquals(true, form.viewModel!!.passwordError.value)
        assertFalse(form.firstText.isEnabled)
        assertEquals(null, AccountRecords.find(chain.server, "clients", "CLIENT_NAME", "North Pier"))
    }
}
