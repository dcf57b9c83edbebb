package me.obteno.io

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.binding.StaffMainBinding
import backend.AccountRecords
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.signin.LoginMainFragment
import me.obteno.io.architecture.account.signin.SignInViewModel
import me.obteno.io.architecture.leave.LeaveActivity
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.cps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start chain against the backend replacement, with the real IOApp from the manifest. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var chain: StartChain

    @Before
    fun start() {
        chain = StartChain()
    }

    @After
    fun stop() = chain.close()

    /** The intro also reports an installed app that asks for mock locations, which the backend keeps. */
    @Test
    fun freshStartReachesTheSignInScreen() {
        shadowOf(chain.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.fakegps"
            requestedPermissions = arrayOf("android.permission.ACCESS_MOCK_LOCATION")
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.fakegps" }
        })
        val last = chain.launch(stopAt = { it is AccountActivity })
        assertTrue("ended on ${chain.screens.last()}", last is AccountActivity)
        assertEquals(
            listOf("IntentReceiveActivity", "IntroActivity", "AccountActivity"),
            chain.screens.map { it.activity.javaClass.simpleName }.distinct()
        )
        chain.loginFragment(last as AccountActivity)
        assertTrue(chain.waitFor {
            AccountRecords.table(chain.server, "mockLocationApps").map { it.get("PACKAGE").asString } == listOf("com.example.fakegps")
        })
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
        // The Menu tab: the staff menu screen draws its groups through the first commit's item classes.
        (staff.viewDataBinding as StaffMainBinding).bottomNav.selectedItemId = R.id.staffMenu
        val title = last.getString(R.string.scheduleMenuTitle)
        assertTrue(texts(last).toString(), chain.waitFor { texts(last).containsAll(listOf(title, "Menu schedule", "Menu leave")) })
        // A row of the schedule group opens its screen through the item's click.
        val row = nodes(last).last { "Menu leave" in label(it) }.let { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(chain.waitFor { shadowOf(last).peekNextStartedActivity() != null })
        assertEquals(LeaveActivity::class.java.name, shadowOf(last).nextStartedActivity.component?.className)
    }

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { label(it) }

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
