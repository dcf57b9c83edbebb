package me.obteno.io.architecture.onboarding

import app.binding.OnBoardingBinding
import backend.AccountRecords
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.AccountScreens
import me.obteno.io.architecture.onboarding.welcome.view.OnBoardingNameFragment
import me.obteno.io.architecture.onboarding.welcome.view.OnBoardingRatePlanFragment
import me.obteno.io.architecture.onboarding.welcome.viewmodel.CompanyInfoViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A company's onboarding (OnBoardingActivity, as a company sign-up opens it): the company's name,
 * then its rate plan; both are stored for the company, and the administrator goes on to the main
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {
    private lateinit var chain: StartChain

    @Before
    fun start() {
        chain = StartChain()
    }

    @After
    fun stop() = chain.close()

    private fun typeName(binding: OnBoardingBinding, name: String) {
        binding.inputField.binding.inputField.setText(name)
        chain.idle()
    }

    @Test
    fun aNewCompanyNamesItselfChoosesAPlanAndReachesTheMainScreen() {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "owner@lakeside.example", "Lakeside#2024"))
        AppNavigator.openOnBoarding(true, account)
        val onboarding = chain.follow(chain.nextStarted(30_000)!!, { it is OnBoardingActivity }, 30_000) as OnBoardingActivity

        val nameStep = AccountScreens.await<OnBoardingNameFragment>(chain, onboarding)
        val binding = nameStep.viewDataBinding
        val model = nameStep.viewModel as CompanyInfoViewModel
        // A symbol the name rules refuse: the step says so and can't go on.
        typeName(binding, "Lakeside & Books")
        assertEquals(onboarding.getString(R.string.error_name_invalid), model.text.value)
        assertFalse(binding.titleText.isEnabled)
        typeName(binding, "Lakeside Books")
        assertTrue(binding.titleText.isEnabled)
        binding.titleText.performClick()

        AccountScreens.await<OnBoardingRatePlanFragment>(chain, onboarding)
        val pro = onboarding.getString(R.string.rate_plan_pro_title)
        chain.waitFor { pro in AccountScreens.composeTexts(onboarding) }
        AccountScreens.tapCompose(onboarding, pro)
        chain.idle()
        AccountScreens.tapCompose(onboarding, onboarding.getString(R.string.rate_plan_select_button))

        val last = chain.follow(chain.nextStarted(30_000)!!, { it is MainActivity }, 30_000)
        assertTrue("ended on ${chain.screens.last()}", last is MainActivity)
        assertEquals("Lakeside Books", AccountRecords.find(chain.server, "clients", "CLIENT_ID", "C0003")!!.get("CLIENT_DISPLAY_NAME").asString)
        assertEquals("PRO", AccountRecords.find(chain.server, "plans", "CLIENT_ID", "C0003")!!.get("ratePlan").asString)
        assertTrue(AccountRecords.table(chain.server, "tutorials").filter { it.get("CLIENT_ID").asString == "C0003" }
            .all { it.get("isComplete").asString == "1" })
    }
}
