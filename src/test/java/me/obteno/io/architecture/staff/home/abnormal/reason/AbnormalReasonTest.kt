package me.obteno.io.architecture.staff.home.abnormal.reason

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
import app.model2.ReasonType
import app.result.ApiResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.data.network.repository.local.LocalPreferenceDataSource
import me.obteno.domain.usecase.reason.GetRecentSelfInputReason
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.camera.face.FaceStableCameraDialogFragment
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.cps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import prefs.PreferenceStore

/**
 * The abnormal-reason dialog. The seed company's detailed reason settings hold the late
 * case (templates "Traffic" and "Overslept" and a self-input reason) switched off: on the seed's
 * 09:00 shifts it would make every punch test depend on the hour. Here it is on, and the staff
 * member's shift starts at 00:00 every day (the backend's weekly record, which the punch check
 * reads as the day's schedule from the profile), so any punch-in is late. The home card's
 * punch-in opens AbnormalReasonDialogFragment: with nothing picked confirm is off, a template
 * turns it on, the self-input reason turns it off again until a reason is typed. Confirmed, the
 * punch goes through (with the user check the client asks for) and the backend stores the typed
 * reason with it; the typed reason is kept as the type's recent self-input reason. On the devices
 * that take the older camera view, the face check after the reason opens
 * FaceStableCameraDialogFragment, bound. The second seed company asks afterwards for the reasons
 * of the work days gone by without a check (its staff member's) and of a check the server punched
 * out (the seed's check of today of its other staff member): the home's card opens the dialog for
 * each, and the backend keeps the reasons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class AbnormalReasonTest {
    private lateinit var chain: StartChain
    private lateinit var main: MainActivity

    @get:Rule
    val test = TestName()

    @Before
    fun signIn() {
        chain = StartChain()
        val store = chain.server.store()
        val client = store.javaClass.getDeclaredField("client").apply { isAccessible = true }.get(store) as JsonObject
        @Suppress("UNCHECKED_CAST")
        val schedules = store.javaClass.getDeclaredField("schedules").apply { isAccessible = true }.get(store) as MutableList<JsonObject>
        synchronized(store) {
            client.getAsJsonObject("ATT_WRITE_REASON_DETAILED_SETTINGS").getAsJsonObject("LATE").addProperty("IS_ACTIVE", true)
            schedules.add(0, JsonObject().apply {
                addProperty("SCH_ID", "S9001")
                addProperty("USER_ID", "U0001")
                addProperty("TMPL_ID", "T0001")
                addProperty("TMPL_NAME", "Day shift")
                addProperty("SCH_TYPE", "1")
                add("WEEKDAYS", JsonArray().apply { (1..7).forEach { add(it) } })
                addProperty("SCH_ATTENDANCE_TIME", "00:00:00")
                addProperty("SCH_QUITTING_TIME", "23:59:00")
                addProperty("SCH_BREAK_TIME", "00:00")
                addProperty("SCH_WORKPLACE_ID", "W0001")
            })
        }
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setStartScanSucceeds(false)
        // The user has left the app out of battery optimization, which the company's stay check
        // asks for at the first punch.
        shadowOf(chain.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(chain.app.packageName, true)
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val (email, password) = when {
            test.methodName.startsWith("theSecondCompanysOtherStaffMember") -> "closer@maplecoffee.example" to "maple-pass-2"
            test.methodName.startsWith("theSecondCompany") -> "staff@maplecoffee.example" to "maple-pass-1"
            else -> "staff@example.com" to "staff-pass-1"
        }
        main = chain.signIn(account, email, password) as MainActivity
    }

    @After
    fun stop() {
        // The app's preference store outlives a test in this runner: the user check chosen (OTP or
        // face) is dropped, so each test picks its own.
        PreferenceStore.getInstance().remove("DB_KEY_CURRENT_USER_AUTH_MODE")
        chain.close()
    }

    @Test
    fun aLatePunchInAsksForTheReasonAndSendsIt() {
        at(37.4979, 127.0276, "02:00:00:00:10:01")
        waitForText(text(R.string.attendance_card_before_work))
        click(text(R.string.attendancePunchIn))

        // The dialog lists the client's templates and the self-input reason; nothing picked, no
        // confirm.
        waitForText("Overslept")
        val ok = text(R.string.dialog_common_btn_ok)
        assertNull(clickable(ok))
        click("Traffic")
        waitUntil("confirm on with a template") { clickable(ok) != null }
        // The self-input reason needs a typed reason.
        click(text(R.string.selfInputReason))
        waitUntil("confirm off with a blank reason") { clickable(ok) == null }
        type("Bus was late")
        click(ok)

        // The punch-in goes on with the user check the client asks for (OTP picked, then asked).
        click(text(R.string.user_auth_mode_select_otp))
        click(text(R.string.user_auth_mode_select_otp))
        waitForText(text(R.string.confirm))
        type(issuedOtp())
        click(text(R.string.confirm))
        waitForText(text(R.string.trace_punch_in))

        val day = records()
        assertEquals(listOf("1"), day.map { it.get("INOUT_TYPE").asString })
        val sent = day[0].get("ABNORMAL_REASON")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        assertTrue("the reason sent: $sent", "Bus was late" in sent)
        val recent = runBlocking {
            GetRecentSelfInputReason(CheckedDataSource(LocalPreferenceDataSource(chain.app)))(GetRecentSelfInputReason.RequestValues(ReasonType.Late))
        }
        assertEquals(listOf("Bus was late"), (recent as ApiResult.Success).data.reasons)
    }

    @Test
    fun onAnOlderCameraDeviceTheFaceCheckOpensTheStableCamera() {
        // FaceCameraDialogFragment picks its camera by the device name when first used (in this
        // class's test runner, no other test opens it).
        ShadowBuild.setModel("Hisense E50")
        at(37.4979, 127.0276, "02:00:00:00:10:01")
        waitForText(text(R.string.attendance_card_before_work))
        click(text(R.string.attendancePunchIn))
        click("Traffic")
        click(text(R.string.dialog_common_btn_ok))
        click(text(R.string.user_auth_mode_select_face))
        // The camera dialog shows, its camera view and overlay bound (the camera permission is asked).
        waitForText(text(R.string.put_face_on_screen))
        val camera = main.supportFragmentManager.fragments.filterIsInstance<FaceStableCameraDialogFragment>().single()
        assertTrue(camera.dialog!!.isShowing)
        assertNotNull(camera.viewDataBinding.cameraView)
        assertNotNull(camera.viewDataBinding.composeView)
    }

    @Test
    fun theSecondCompanyAsksOnTheHomeForTheReasonOfDaysWithoutACheck() {
        // The work days of the last week gone by without a check: the home's card asks for their
        // reason, sent for each of them; then the card is gone.
        val noShow = text(R.string.li_attendance_noShowEarlyCard)
        click(noShow)
        click("Sick")
        click(text(R.string.dialog_common_btn_ok))
        waitUntil("the reasons kept") { table("noShowReasons").isNotEmpty() }
        val today = LocalDate.now(ZoneId.of("Asia/Seoul"))
        assertTrue(table("noShowReasons").all { it.get("USER_ID").asString == "U0006" && it.get("REASON").asString == "Sick"
            && LocalDate.parse(it.get("SCH_DATE").asString).let { d -> d.isBefore(today) && !d.isBefore(today.minusDays(7)) } })
        waitUntil("the card gone") { nodes().none { noShow in texts(it) } }
    }

    @Test
    fun theSecondCompanysOtherStaffMemberIsAskedOnTheHomeForTheReasonOfACheckTheServerPunchedOut() {
        // The seed's check of today that the server punched out: the card asks for its reason,
        // which can't be sent blank and is kept on the check's records.
        click(text(R.string.li_attendance_lateCard))
        val ok = text(R.string.dialog_common_btn_ok)
        waitUntil("the dialog") { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        assertNull(clickable(ok))
        type("Phone was off")
        click(ok)
        waitUntil("the reason kept") { records("U0007").all { it.get("AUTO_RECORD_REASON")?.asString == "Phone was off" } }
        assertEquals(listOf("A0701", "A0701"), records("U0007").map { it.get("CHECK_ID").asString })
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

    private fun issuedOtp(): String =
        table("attendanceOtps").first { it.get("USER_ID").asString == "U0001" }.get("OTP").asString

    /** The user's check records of today at the backend. */
    private fun records(user: String = "U0001"): List<JsonObject> {
        val store = chain.server.store()
        val checksOf = store.javaClass.getDeclaredMethod("checksOf", String::class.java, LocalDate::class.java)
        checksOf.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return checksOf.invoke(store, user, LocalDate.now(ZoneId.of("Asia/Seoul"))) as List<JsonObject>
    }

    private fun table(name: String): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java)
        table.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return (table.invoke(store, name) as List<JsonObject>).toList()
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${nodes().flatMap { texts(it) }}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun waitForText(text: String) = waitUntil("\"$text\"") { nodes().any { text in texts(it) } }

    /** Taps the clickable element holding the text, then lets the design system's tap debounce pass. */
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
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }

    private fun type(value: String) {
        val field = nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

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
