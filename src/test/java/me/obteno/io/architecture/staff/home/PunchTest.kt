package me.obteno.io.architecture.staff.home

import android.Manifest
import android.content.Context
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
import app.binding.QrScanBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.camera.face.FaceCameraDialogFragment
import me.obteno.io.architecture.common.camera.qr.QRCameraActivity
import me.obteno.io.cps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStore

/**
 * The staff home's attendance card punches in, goes away and returns, and punches out
 * (with the one-time password the client asks for) at the seed workplace's location, and a punch
 * far from every workplace is refused. The user check's face camera opens bound, and so does the
 * scan screen for the staff member of the second seed company, which punches by QR code
 * (Robolectric has no camera: no frame arrives).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class PunchTest {
    private lateinit var chain: StartChain
    private lateinit var main: MainActivity

    @get:Rule
    val test = TestName()

    @Before
    fun signIn() {
        chain = StartChain()
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The Wi-Fi scan answers at once with the networks in range (LocalWifiDataSource's failure path).
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setStartScanSucceeds(false)
        // The user has left the app out of battery optimization, which the company's stay check
        // asks for at the first punch.
        shadowOf(chain.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(chain.app.packageName, true)
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        main = if (test.methodName == "aQrClientsPunchOpensTheQrCamera") {
            // The second seed company's staff member: that company finds punch workplaces by their QR codes.
            chain.signIn(account, "staff@maplecoffee.example", "maple-pass-1") as MainActivity
        } else {
            chain.signIn(account, "staff@example.com", "staff-pass-1") as MainActivity
        }
    }

    @After
    fun stop() {
        // The app's preference store outlives a test in this runner: the user check chosen (OTP or
        // face) is dropped, so each test picks its own.
        PreferenceStore.getInstance().remove("DB_KEY_CURRENT_USER_AUTH_MODE")
        chain.close()
    }

    @Test
    fun punchInAwayReturnAndOutAtTheWorkplace() {
        at(37.4979, 127.0276, "02:00:00:00:10:01")
        waitForText(text(R.string.attendance_card_before_work))

        // Punch in: the client asks for a user check, OTP is picked, a wrong code is refused.
        click(text(R.string.attendancePunchIn))
        click(text(R.string.user_auth_mode_select_otp))
        click(text(R.string.user_auth_mode_select_otp))
        waitForText(text(R.string.confirm))
        type("000000")
        click(text(R.string.confirm))
        waitForText(text(R.string.otp_mismatch))
        type(issuedOtp())
        click(text(R.string.confirm))
        waitForText(text(R.string.trace_punch_in))
        assertEquals(listOf("1"), records().map { it.get("INOUT_TYPE").asString })

        // Away for a meal and back.
        click(text(R.string.attendanceAway))
        click(text(R.string.awayMeal))
        waitForText(text(R.string.trace_away))
        click(text(R.string.attendanceReturn))
        waitForText(text(R.string.trace_return))

        // Punch out: the user check chosen at punch-in (OTP) is asked again.
        click(text(R.string.attendancePunchOut))
        enterOtp()
        waitForText(text(R.string.trace_punch_out))

        val day = records()
        assertEquals(listOf("1", "3", "4", "2"), day.map { it.get("INOUT_TYPE").asString })
        assertEquals(setOf("W0001"), day.map { it.get("WORKPLACE_ID").asString }.toSet())
        assertEquals(1, day.map { it.get("CHECK_ID").asString }.toSet().size)
        assertEquals("1", day[1].get("AWAY_TYPE").asString)
        assertEquals("OTP", day[0].get("USER_AUTH_TYPE").asString)

        // Far from every workplace, with no Wi-Fi in range: the code is asked (the user check and
        // the workplace search run side by side), the GPS search finds no workplace there and the
        // Wi-Fi fallback has nothing to match, so the search fails, the card refuses the punch
        // with its error toast and no punch is recorded.
        at(35.0, 126.0)
        click(text(R.string.attendancePunchIn))
        enterOtp()
        waitUntil("the refusal") { text(R.string.SIMPLE_ERROR) in toastTexts() }
        assertEquals(4, records().size)
    }

    @Test
    fun theFaceCheckOpensTheFaceCamera() {
        at(37.4979, 127.0276, "02:00:00:00:10:01")
        waitForText(text(R.string.attendance_card_before_work))
        click(text(R.string.attendancePunchIn))
        click(text(R.string.user_auth_mode_select_face))
        // The camera dialog shows, its preview and overlay bound (the camera permission is asked).
        waitForText(text(R.string.put_face_on_screen))
        val camera = main.supportFragmentManager.fragments.filterIsInstance<FaceCameraDialogFragment>().single()
        assertTrue(camera.dialog!!.isShowing)
        assertNotNull(camera.viewDataBinding.cameraView)
        assertNotNull(camera.viewDataBinding.preview)
    }

    @Test
    fun aQrClientsPunchOpensTheQrCamera() {
        at(37.4979, 127.0276, "02:00:00:00:10:01")
        waitForText(text(R.string.attendance_card_before_work))
        while (shadowOf(main).nextStartedActivity != null) Unit
        click(text(R.string.attendancePunchIn))
        // The card starts the scan screen; it opens with its scanner view bound.
        var scan: android.content.Intent? = null
        waitUntil("the scan screen started") { shadowOf(main).nextStartedActivityForResult?.intent.also { scan = it } != null }
        assertEquals(QRCameraActivity::class.java.name, scan!!.component!!.className)
        val qr = Robolectric.buildActivity(QRCameraActivity::class.java, scan).setup().get()
        val binding = DataBindingUtil.getBinding<QrScanBinding>(qr.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertNotNull(binding!!.barcodeView)
        waitUntil("the scan screen's title") {
            roots(qr.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.any { text(R.string.qr_camera_title) in texts(it) }
        }
        assertTrue(!qr.isFinishing)
    }

    // ---------------------------------------------------------------------------------------------

    private fun text(id: Int) = main.getString(id)

    /** The device is at the location, with the Wi-Fi of these addresses in range. */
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

    /** Asks for the code in the OTP dialog and types the one the backend sent. */
    private fun enterOtp() {
        waitForText(text(R.string.user_auth_mode_select_otp))
        click(text(R.string.user_auth_mode_select_otp))
        waitForText(text(R.string.confirm))
        type(issuedOtp())
        click(text(R.string.confirm))
    }

    private fun issuedOtp(): String =
        table("attendanceOtps").first { it.get("USER_ID").asString == "U0001" }.get("OTP").asString

    /** The staff account's check records of today, as the backend stored them. */
    private fun records(): List<JsonObject> {
        val store = chain.server.store()
        val checksOf = store.javaClass.getDeclaredMethod("checksOf", String::class.java, LocalDate::class.java)
        checksOf.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return checksOf.invoke(store, "U0001", LocalDate.now(ZoneId.of("Asia/Seoul"))) as List<JsonObject>
    }

    private fun table(name: String): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java)
        table.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return (table.invoke(store, name) as List<JsonObject>).toList()
    }

    /** Runs the main looper (and its clock, for Compose's frames) until [done] or 30 s. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${allTexts()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun waitForText(text: String) = waitUntil("\"$text\"") { nodes().any { text in texts(it) } }

    /**
     * Taps the clickable element holding the text, then lets the app's tap debounce pass: the
     * design system's clickable ignores taps for 300 ms after one (a delay on the real clock), also
     * on the button that takes the tapped one's place in the card's row.
     */
    private fun click(text: String) {
        waitUntil("a clickable \"$text\"") { clickable(text) != null }
        clickable(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 350
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun clickable(text: String): SemanticsNode? {
        val node = nodes().lastOrNull { text in texts(it) } ?: return null
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null && it.isEnabled() }
    }

    private fun SemanticsNode.isEnabled() = config.getOrNull(SemanticsProperties.Disabled) == null

    /** Types into the text field shown. */
    private fun type(value: String) {
        val field = nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun allTexts(): List<String> =
        nodes().flatMap { texts(it) } + toastTexts().map { "toast: $it" }

    /** The texts of the last toast shown (the app's toasts are views of their own). */
    private fun toastTexts(): List<String> = ShadowToast.getLatestToast()?.view?.let { textViews(it) }.orEmpty()

    private fun textViews(view: View): List<String> =
        (if (view is android.widget.TextView) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) } else emptyList())

    /** Every semantics node of the screen and of the dialogs shown over it. */
    private fun nodes(): List<SemanticsNode> {
        val windows = listOf(main.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return windows.flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Google Play services' location is not there under Robolectric: the fused location client
     * reports the location Robolectric's LocationManager shadow holds, and the location settings
     * check passes.
     */
    @Implements(LocationServices::class)
    class ShadowLocationServices {
        companion object {
            @JvmStatic
            @Implementation
            fun getSettingsClient(context: Context): SettingsClient = proxy(SettingsClient::class.java) { _, _ -> Tasks.forResult(null) }

            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
                proxy(FusedLocationProviderClient::class.java) { name, args ->
                    val location = (context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    when (name) {
                        "requestLocationUpdates" -> {
                            val callback = args.filterIsInstance<LocationCallback>().first()
                            android.os.Handler(Looper.getMainLooper()).post {
                                callback.onLocationResult(LocationResult.create(listOf(location)))
                            }
                            Tasks.forResult(null)
                        }
                        "getLastLocation", "getCurrentLocation" -> Tasks.forResult(location)
                        else -> Tasks.forResult(null)
                    }
                }

            private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
                type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                    answer(method.name, args ?: emptyArray())
                })
        }
    }
}
