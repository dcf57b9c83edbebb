package me.obteno.io.feature.attendance.notfound.assign.workplace

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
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
 * Issue 19: a staff member who may punch only at an assigned workplace punches in where none of
 * theirs is near. The card's not-found branch opens NotFoundAssignWorkplaceActivity, which lists
 * the assigned workplaces near (none) and the ways on; leaving it ends the punch with nothing
 * recorded. Once the backend assigns the store there as the user's fixed workplace, the same
 * punch goes through at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class WorkplaceNotFoundTest {
    private lateinit var chain: StartChain
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        chain = StartChain()
        // The backend lets the staff account punch only at a workplace assigned to it.
        table("allocatedWorkplaceTargets").add(JsonObject().apply { addProperty("USER_ID", "U0001") })
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setStartScanSucceeds(false)
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        main = chain.signIn(account, "staff@example.com", "staff-pass-1") as MainActivity
    }

    @After
    fun stop() = chain.close()

    @Test
    fun punchWithNoAssignedWorkplaceNearOpensTheNotFoundScreenAndGoesThroughOnceOneIsAssigned() {
        // At the Suwon store, which isn't the user's, with a Wi-Fi no workplace registered.
        at(37.2636, 127.0286, "02:00:00:00:99:99")
        waitForText(main, text(R.string.attendance_card_before_work))
        click(main, text(R.string.attendancePunchIn))
        // The first punch asks which user check to use (the choice sheet); OTP opens its dialog.
        click(main, text(R.string.user_auth_mode_select_otp))
        enterOtp()

        // The card's not-found branch opens the not-found screen for the punch-in, at the location.
        val request = waitForStarted()
        assertEquals(NotFoundAssignWorkplaceActivity::class.java.name, request.component?.className)
        assertEquals("PUNCHIN", request.getStringExtra(NotFoundAssignWorkplaceActivity.EXTRA_KEY_AUTH_MODE))
        assertEquals(37.2636, request.getDoubleExtra(NotFoundAssignWorkplaceActivity.EXTRA_KEY_LATITUDE, 0.0), 1e-6)

        // The screen lists no assigned workplace near, only the ways on; "can't punch in here"
        // closes it and the card ends the punch.
        val screen = Robolectric.buildActivity(NotFoundAssignWorkplaceActivity::class.java, request).setup().get()
        waitForText(screen, screen.getString(R.string.not_found_assign_cannot_check_in))
        assertTrue(texts(screen).none { it == screen.getString(R.string.not_found_assign_fix) })
        click(screen, screen.getString(R.string.not_found_assign_cannot_check_in))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitForText(main, text(R.string.attendancePunchIn))
        assertTrue(records().isEmpty())

        // The backend makes the Suwon store the user's fixed workplace: the punch goes through there.
        synchronized(chain.server.store()) {
            table("fixedWorkplaces").first { it.get("USER_ID").asString == "U0001" }.addProperty("WORKPLACE_ID", "W0010")
        }
        click(main, text(R.string.attendancePunchIn))
        enterOtp()
        waitForText(main, text(R.string.trace_punch_in))
        assertEquals(listOf("W0010"), records().map { it.get("WORKPLACE_ID").asString })
    }

    // ---------------------------------------------------------------------------------------------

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

    private fun waitForStarted(): android.content.Intent {
        var started: android.content.Intent? = null
        waitUntil("the not-found screen") { shadowOf(main).nextStartedActivityForResult?.intent?.also { started = it } != null }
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

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${texts(main)}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
