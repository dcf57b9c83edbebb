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
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.MapCoordinatorBinding
import app.binding.ZallaLinBinding
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.architecture.zallalin.main.ZallaLinSelectFragment
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.ZallaLin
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
 * A punch where one of the user's temporary workplaces is near (ATT_TEMP_WORKPLACE_USE).
 * The card's workplace step opens ZallaLinActivity on its select page (ZallaLinSelectFragment),
 * which lists the temporary workplace the backend found at the location; leaving it ends the punch
 * with nothing recorded, picking the temporary workplace punches in there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class ZallaLinSelectTest {
    private lateinit var chain: StartChain
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        chain = StartChain()
        // The seed company uses temporary workplaces and asks no reason for one; here the staff
        // member may punch at one (TEMP_WORKPLACE_TARGET).
        val store = chain.server.store()
        val users = store.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(store) as Map<*, *>
        val staff = users["U0001"]!!
        val info = staff.javaClass.getDeclaredField("info").apply { isAccessible = true }.get(staff) as JsonObject
        synchronized(store) {
            val permission = info.getAsJsonObject("PERMISSION_INFO") ?: JsonObject().also { info.add("PERMISSION_INFO", it) }
            permission.addProperty("TEMP_WORKPLACE_TARGET", "1")
            // A temporary workplace of the user where no registered workplace is near.
            table("tempWorkplaces").add(JsonParser.parseString(SEONGSU).asJsonObject)
        }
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
    fun punchNearATemporaryWorkplaceGoesThroughTheSelectPageAndPunchesInThere() {
        // At the user's Seongsu pop-up.
        at(37.5446, 127.0557, "02:00:00:00:99:99")
        waitForText(main, text(R.string.attendance_card_before_work))
        click(main, text(R.string.attendancePunchIn))
        click(main, text(R.string.user_auth_mode_select_otp))
        enterOtp()

        // The card's workplace step: the temporary-workplace screen's select page, for the punch-in.
        var request = waitForStarted()
        assertEquals(ZallaLinActivity::class.java.name, request.component?.className)
        assertEquals("PAGE_SELECT", request.getStringExtra("EXTRA_KEY_PAGE"))
        var screen = Robolectric.buildActivity(ZallaLinActivity::class.java, request).setup().get()
        assertTrue("the temporary workplace listed", waitFor { tempRow(screen, "Seongsu pop-up") != null })

        // Leaving the page picks nothing: the punch ends and nothing is recorded.
        selectPage(screen).viewDataBinding.toolBar.backButton.performClick()
        assertTrue(screen.isFinishing)
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitForText(main, text(R.string.attendancePunchIn))
        assertTrue(records().isEmpty())

        // Again, and the temporary workplace is picked: the page returns it and the punch goes
        // through there.
        click(main, text(R.string.attendancePunchIn))
        enterOtp()
        request = waitForStarted()
        screen = Robolectric.buildActivity(ZallaLinActivity::class.java, request).setup().get()
        assertTrue("the temporary workplace listed", waitFor { tempRow(screen, "Seongsu pop-up") != null })
        tempRow(screen, "Seongsu pop-up")!!.root.performClick()
        idle()
        assertTrue(screen.isFinishing)
        assertEquals(17, shadowOf(screen).resultCode)
        val picked = shadowOf(screen).resultIntent.getSerializableExtra("EXTRA_KEY_TEMP_WORKPLACE2") as ZallaLin
        assertEquals("TW9101", picked.workplaceId)
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitForText(main, text(R.string.trace_punch_in))
        val record = records().single()
        assertEquals("1", record.get("INOUT_TYPE").asString)
        assertEquals("TW9101", record.get("TEMP_WORKPLACE_ID").asString)
        assertTrue(record.get("WORKPLACE_ID").isJsonNull)
    }

    // ---------------------------------------------------------------------------------------------

    private fun selectPage(screen: ZallaLinActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<ZallaLinSelectFragment>().single()

    /** The select page's row of the temporary workplace of that name. */
    private fun tempRow(screen: ZallaLinActivity, name: String): ZallaLinBinding? {
        idle()
        val recycler: RecyclerView = (selectPage(screen).viewDataBinding as MapCoordinatorBinding).recyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount)
            .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? ZallaLinBinding }
            .firstOrNull { it.addressView?.text?.toString() == name }
    }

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
        waitUntil("the select page") {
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

    companion object {
        /** A temporary workplace of the staff member where no registered workplace is near. */
        internal const val SEONGSU = """{"TEMP_WORKPLACE_ID": "TW9101", "USER_ID": "U0001", "TEMP_WORKPLACE_NAME": "Seongsu pop-up",
            "TEMP_WORKPLACE_LAT": "37.5446", "TEMP_WORKPLACE_LNG": "127.0557", "TEMP_WORKPLACE_RADIUS": "100",
            "TEMP_WORKPLACE_REASON": "Pop-up week", "CHECK_IN_CNT": 0, "REG_DT": "2024-01-08 09:00:00"}"""
    }
}
