package me.obteno.io.architecture.zallalin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.binding.ZallaLinNotFoundBinding
import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.architecture.zallalin.dialog.ZallaLinAuthDialog
import me.obteno.io.architecture.zallalin.main.ZallaLinNotFoundFragment
import me.obteno.io.architecture.zallalin.main.check.WorkplaceNotFoundCheckLocationDialogFragment
import me.obteno.io.data.G
import me.obteno.io.cps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult

/**
 * A punch where no workplace is near, for a user the backend doesn't hold to assigned
 * workplaces. The card's not-found branch (PageNotFoundEvent) opens ZallaLinActivity on
 * its not-found page (PAGE_NOT_FOUND_LOCATION: ZallaLinNotFoundFragment) for the punch-in; its help
 * button shows the punch-in's explanation (ZallaLinAuthDialog), its button opens the location
 * check dialog for the punch's mode: its retry shows the retry map card and a confirmed point
 * closes the check; adding a workplace, confirmed, finishes the page with 19, the card then ending
 * the punch with nothing recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class ZallaLinNotFoundTest {
    private lateinit var chain: StartChain
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        chain = StartChain()
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setStartScanSucceeds(false)
        // The user has left the app out of battery optimization, which the company's stay check
        // asks for at the first punch.
        shadowOf(chain.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(chain.app.packageName, true)
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        main = chain.signIn(account, "staff@example.com", "staff-pass-1") as MainActivity
    }

    @After
    fun stop() = chain.close()

    @Test
    fun punchWithNoWorkplaceNearReachesTheNotFoundPage() {
        // In Daejeon, far from every workplace, with a Wi-Fi no workplace registered.
        at(36.3504, 127.3845, "02:00:00:00:99:99")
        waitForText(main, text(R.string.attendance_card_before_work))
        click(main, text(R.string.attendancePunchIn))
        click(main, text(R.string.user_auth_mode_select_otp))
        enterOtp()

        // The card's not-found branch: the temporary-workplace screen's not-found page, for the punch-in.
        val request = waitForStarted()
        assertEquals(ZallaLinActivity::class.java.name, request.component?.className)
        assertEquals("PAGE_NOT_FOUND_LOCATION", request.getStringExtra("EXTRA_KEY_PAGE"))
        assertEquals(G.AUTH_MODE.PUNCHIN, request.getSerializableExtra("EXTRA_KEY_AUTH_MODE"))
        val screen = Robolectric.buildActivity(ZallaLinActivity::class.java, request).setup().get()
        idle()
        val page = notFoundPage(screen)
        val binding = page.viewDataBinding as ZallaLinNotFoundBinding
        assertEquals(text(R.string.punchInTitle), binding.actionText.text.toString())
        assertEquals(text(R.string.punchInButton), binding.titleText.text.toString())

        // The help button explains the punch-in's case.
        binding.toolBar.rightIcon.performClick()
        idle()
        val help = ShadowDialog.getLatestDialog() as ZallaLinAuthDialog
        assertTrue(help.isShowing)
        assertEquals(text(R.string.defaultDetail), help.detailView.text.toString())
        help.dismiss()

        // The page's button opens the location check, which puts the device's location on its map.
        binding.titleText.performClick()
        idle()
        assertTrue(waitFor { page.childFragmentManager.fragments.any { it is WorkplaceNotFoundCheckLocationDialogFragment } })
        val check = page.childFragmentManager.fragments.filterIsInstance<WorkplaceNotFoundCheckLocationDialogFragment>().single()
        assertTrue("the device's location", waitFor { check.viewModel.traceData.value.WORKPLACE_LAT != 0.0 })
        assertEquals(36.3504, check.viewModel.traceData.value.WORKPLACE_LAT, 1e-6)
        assertEquals(127.3845, check.viewModel.traceData.value.WORKPLACE_LNG, 1e-6)
        assertEquals(G.AUTH_MODE.PUNCHIN, check.viewModel.authMode.value)

        // Its screen: the title, adding a workplace here and the retry. The retry shows the map card
        // and asks whether the point is where the user is: "elsewhere" closes the retry only (the
        // check passes no help page); confirming the point closes the retry and the check.
        waitForText(main, text(R.string.workplace_not_found_title))
        click(main, text(R.string.retry_location))
        waitForText(main, text(R.string.retry_location_desc))
        click(main, text(R.string.retry_location_diff))
        waitUntil("the retry closed") { text(R.string.retry_location_desc) !in texts(main) }
        assertTrue(check.isAdded)
        click(main, text(R.string.retry_location))
        waitForText(main, text(R.string.retry_location_desc))
        click(main, text(R.string.retry_location_match))
        assertTrue("the check closes", waitFor { page.childFragmentManager.fragments.none { it is WorkplaceNotFoundCheckLocationDialogFragment } })
        assertTrue(text(R.string.retry_location_desc) !in texts(main))

        // Opened again, adding a workplace asks first (the punch-in's text); confirmed, the page
        // finishes with 19 and the card ends the punch with nothing recorded.
        binding.titleText.performClick()
        idle()
        waitForText(main, text(R.string.workplace_not_found_title))
        click(main, text(R.string.add_workplace))
        waitForText(main, text(R.string.msg_regist_location_for_workplace))
        click(main, text(R.string.confirm))
        assertTrue(waitFor { screen.isFinishing })
        assertEquals(19, shadowOf(screen).resultCode)
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitForText(main, text(R.string.attendancePunchIn))
        assertTrue(records().isEmpty())
    }

    // ---------------------------------------------------------------------------------------------

    private fun notFoundPage(screen: ZallaLinActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<ZallaLinNotFoundFragment>().single()

    private fun text(id: Int) = main.getString(id)

    private fun at(latitude: Double, longitude: Double, vararg wifi: String) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
        }
        shadowOf(chain.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setScanResults(wifi.map { ShadowScanResult.newInstance("cafe", it, "", -50, 2412) })
    }

    private fun enterOtp() {
        waitForText(main, text(R.string.user_auth_mode_select_otp))
        click(main, text(R.string.user_auth_mode_select_otp))
        waitForText(main, text(R.string.confirm))
        val otp = table("attendanceOtps").first { it.get("USER_ID").asString == "U0001" }.get("OTP").asString
        val field = nodes(main).last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(otp))
        click(main, text(R.string.confirm))
    }

    /** The next screen started for a result from the temporary-workplace screen (the sign-in's start of main is passed over). */
    private fun waitForStarted(): Intent {
        var started: Intent? = null
        waitUntil("the not-found page") {
            shadowOf(main).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == ZallaLinActivity::class.java.name }?.also { started = it } != null
        }
        return started!!
    }

    private fun records(): List<JsonObject> {
        val store = chain.server.store()
        val checksOf = store.javaClass.getDeclaredMethod("checksOf", String::class.java, LocalDate::class.java)
        checksOf.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return checksOf.invoke(store, "U0001", LocalDate.now(ZoneId.of("Asia/Seoul"))) as List<JsonObject>
    }

    private fun table(name: String): MutableList<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java)
        table.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return table.invoke(store, name) as MutableList<JsonObject>
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            idle()
            Thread.sleep(10)
        }
        return true
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${texts(main)}", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }

    private fun waitForText(activity: Activity, text: String) = waitUntil("\"$text\"") { text in texts(activity) }

    /** Taps the clickable element holding the text and lets the design system's 300 ms tap debounce pass. */
    private fun click(activity: Activity, text: String) {
        waitUntil("a clickable \"$text\"") { clickable(activity, text) != null }
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 350
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
    }

    private fun clickable(activity: Activity, text: String): SemanticsNode? {
        var n: SemanticsNode? = nodes(activity).lastOrNull { text in label(it) } ?: return null
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { label(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return windows.flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

}
