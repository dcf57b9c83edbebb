package me.obteno.io

import app.binding.StaffMainBinding
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.signin.LoginMainFragment
import me.obteno.io.architecture.account.signin.SignInViewModel
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.cps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 9: the start chain against the backend replacement, with the real IOApp from the manifest. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var chain: StartChain

    @Before
    fun start() {
        chain = StartChain()
    }

    @After
    fun stop() = chain.close()

    @Test
    fun freshStartReachesTheSignInScreen() {
        val last = chain.launch(stopAt = { it is AccountActivity })
        assertTrue("ended on ${chain.screens.last()}", last is AccountActivity)
        assertEquals(
            listOf("IntentReceiveActivity", "IntroActivity", "AccountActivity"),
            chain.screens.map { it.activity.javaClass.simpleName }.distinct()
        )
        chain.loginFragment(last as AccountActivity)
    }

    @Test
    fun wrongPasswordShowsTheSignInError() {
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val last = chain.signIn(account, "staff@example.com", "not-the-password", waitMillis = 5_000)
        assertTrue("stayed on sign in: ${chain.screens.last()}", last is AccountActivity)
        val login = account.supportFragmentManager.fragments.filterIsInstance<LoginMainFragment>().first()
        // The backend answers 52003 (password incorrect), which SignInViewModel shows as invalid credentials.
        assertEquals(true, (login.viewModel as SignInViewModel).invalidCredentialsData.value)
    }

    @Test
    fun staffSignInReachesTheStaffTabs() {
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val last = chain.signIn(account, "staff@example.com", "staff-pass-1")
        assertTrue("ended on ${chain.screens.last()}", last is MainActivity)
        val staff = (last as MainActivity).supportFragmentManager.fragments.filterIsInstance<StaffFragment>().single()
        val tabs = (staff.viewDataBinding as StaffMainBinding).bottomNav.menu
        assertEquals(listOf(R.id.staffHome, R.id.staffTask, R.id.staffMenu), (0 until tabs.size()).map { tabs.getItem(it).itemId })
    }
}
