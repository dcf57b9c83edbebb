package me.obteno.io.sc

import android.Manifest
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
import app.cytenia.CyteNiaCache
import backend.WorkplaceStayApi
import com.google.gson.JsonObject
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.cps.R
import me.obteno.io.push.MyFirebaseMessagingService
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
import org.robolectric.shadows.ShadowWifiInfo
import prefs.PreferenceStore

/**
 * The stay checks a start push queues are sent with the punch-out. With the stay check
 * on (and the app left out of battery optimization, which the punch-in asks for), the staff member
 * punches in at the seed workplace; a type-201 push (PushBaseManager) starts the check (uploading
 * what was queued) and the scheduled job queues one more; the card's punch-out then sends the queue
 * through SendCyteNiaResult, which the backend stores for the user, and the queue is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class StayCheckPunchOutTest {
    private lateinit var chain: StartChain
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        chain = StartChain()
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setStartScanSucceeds(false)
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        main = chain.signIn(account, "staff@example.com", "staff-pass-1") as MainActivity
    }

    @After
    fun stop() = chain.close()

    @Test
    fun theQueuedStayChecksAreSentWithThePunchOut() {
        // The user has left the app out of battery optimization; the app holds its stay-check
        // permission, and the phone is at the seed workplace, on its Wi-Fi.
        shadowOf(chain.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(chain.app.packageName, true)
        shadowOf(chain.app).grantPermissions(CyteNiaCache.getCyteNiaAction(chain.app))
        val wifi = chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setBSSID("02:00:00:00:10:01") })
        at(37.4979, 127.0276, "02:00:00:00:10:01")

        waitForText(text(R.string.attendance_card_before_work))
        click(text(R.string.attendancePunchIn))
        click(text(R.string.user_auth_mode_select_otp))
        enterOtp()
        waitForText(text(R.string.trace_punch_in))

        // The start push reads the state again, starts the check and uploads what the punch-in's
        // start had queued; once the interval has passed, the scheduled job queues one more.
        push(201)
        waitUntil("the start's upload") { stored().isNotEmpty() }
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // The check reads System.currentTimeMillis, which Robolectric's clock doesn't move in app
        // code: the last check is put ten minutes back instead.
        PreferenceStore.getInstance().putLong("DB_KEY_LAST_CHECK_TIME", PreferenceStore.getInstance().getLong("DB_KEY_LAST_CHECK_TIME") - Duration.ofMinutes(10).toMillis())
        Robolectric.buildService(CyteNiaJobService::class.java).create().get().onStartJob(null)
        val queued = queued()
        assertTrue(queued >= 1)
        val sent = stored().size

        // The punch-out sends the queue (SendCyteNiaResult): stored for the user, dropped on the phone.
        click(text(R.string.attendancePunchOut))
        enterOtp()
        waitForText(text(R.string.trace_punch_out))
        // (At least the queue seen here: a check the start push's state read still adds is sent too.)
        waitUntil("the checks sent") { stored().size >= sent + queued }
        waitUntil("the queue dropped") { queued() == 0 }
        for (check in stored()) {
            assertEquals("U0001", check.get("USER_ID").asString)
        }
    }

    // ---------------------------------------------------------------------------------------------

    private fun text(id: Int) = main.getString(id)

    /** The server's stay-check push, handed to the messaging service as the library does. */
    private fun push(type: Int) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        WorkplaceStayApi.stayCheckPush(chain.server, "U0001", type)!!.forEach { (key, value) -> intent.putExtra(key, value) }
        service.handleIntent(intent)
        chain.idle()
    }

    private fun queued(): Int = CyteNiaCache.getCyteNiaList()?.size ?: 0

    private fun at(latitude: Double, longitude: Double, vararg wifi: String) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
        }
        shadowOf(chain.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setScanResults(wifi.map { ShadowScanResult.newInstance("store", it, "", -50, 2412) })
    }

    private fun enterOtp() {
        waitForText(text(R.string.user_auth_mode_select_otp))
        click(text(R.string.user_auth_mode_select_otp))
        waitForText(text(R.string.confirm))
        val otp = table("attendanceOtps").first { it.get("USER_ID").asString == "U0001" }.get("OTP").asString
        val field = nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(otp))
        idle()
        click(text(R.string.confirm))
    }

    /** The staff account's stay checks the backend holds. */
    private fun stored(): List<JsonObject> = table("stayChecks").filter { it.get("USER_ID").asString == "U0001" }

    private fun table(name: String): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java)
        table.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, name) as List<JsonObject>).toList() }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${nodes().flatMap { label(it) }}", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }

    private fun waitForText(text: String) = waitUntil("\"$text\"") { nodes().any { text in label(it) } }

    /** Taps the clickable element holding the text and lets the design system's 300 ms tap debounce pass. */
    private fun click(text: String) {
        waitUntil("a clickable \"$text\"") { clickable(text) != null }
        clickable(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 350
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
    }

    private fun clickable(text: String): SemanticsNode? {
        var n: SemanticsNode? = nodes().lastOrNull { text in label(it) } ?: return null
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun nodes(): List<SemanticsNode> {
        val windows = listOf(main.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return windows.flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
