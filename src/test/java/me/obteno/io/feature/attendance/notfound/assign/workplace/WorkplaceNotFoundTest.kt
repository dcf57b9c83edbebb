package me.obteno.io.feature.attendance.notfound.assign.workplace

import android.Manifest
import android.app.Activity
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
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxWidgetBinding
import app.binding.ZallaLinEditBinding
import app.binding.ZallaLinInputBinding
import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.architecture.zallalin.ZallaLinActivity
import me.obteno.io.architecture.zallalin.main.ZallaLinInputFragment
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
 * A staff member who may punch only at an assigned workplace punches in where none of
 * theirs is near. The card's not-found branch opens NotFoundAssignWorkplaceActivity, which lists
 * the assigned workplaces near (none) and the ways on; "can't punch in here" ends the punch with
 * nothing recorded. Its temporary-workplace way (the client uses temporary workplaces and the
 * user is their target) hands the punch back to the card, which opens the temporary-workplace
 * input page (checkInZallaLin, PAGE_INPUT); the workplace entered there is stored at the backend
 * and the punch goes through at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class WorkplaceNotFoundTest {
    private lateinit var chain: StartChain
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        chain = StartChain()
        // The backend lets the staff account punch only at a workplace assigned to it, and the
        // staff member is a target of the temporary workplaces (which the seed company uses,
        // asking no reason for one).
        val store = chain.server.store()
        val users = store.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(store) as Map<*, *>
        val staff = users["U0001"]!!
        val info = staff.javaClass.getDeclaredField("info").apply { isAccessible = true }.get(staff) as JsonObject
        synchronized(store) {
            table("allocatedWorkplaceTargets").add(JsonObject().apply { addProperty("USER_ID", "U0001") })
            val permission = info.getAsJsonObject("PERMISSION_INFO") ?: JsonObject().also { info.add("PERMISSION_INFO", it) }
            permission.addProperty("TEMP_WORKPLACE_TARGET", "1")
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
    fun punchWithNoAssignedWorkplaceNearOpensTheNotFoundScreenAndGoesThroughAtATemporaryWorkplace() {
        // In Daejeon, far from every workplace, with a Wi-Fi no workplace registered.
        at(36.3504, 127.3845, "02:00:00:00:99:99")
        waitForText(main, text(R.string.attendance_card_before_work))
        click(main, text(R.string.attendancePunchIn))
        // The first punch asks which user check to use (the choice sheet); OTP opens its dialog.
        click(main, text(R.string.user_auth_mode_select_otp))
        enterOtp()

        // The card's not-found branch opens the not-found screen for the punch-in, at the location.
        var request = waitForStarted(NotFoundAssignWorkplaceActivity::class.java.name)
        assertEquals("PUNCHIN", request.getStringExtra(NotFoundAssignWorkplaceActivity.EXTRA_KEY_AUTH_MODE))
        assertEquals(36.3504, request.getDoubleExtra(NotFoundAssignWorkplaceActivity.EXTRA_KEY_LATITUDE, 0.0), 1e-6)

        // The screen shows its assigned-workplaces card (the fixed and managed fields always), then
        // the ways on; "can't punch in here" closes it and the card ends the punch.
        var screen = Robolectric.buildActivity(NotFoundAssignWorkplaceActivity::class.java, request).setup().get()
        waitForText(screen, screen.getString(R.string.not_found_assign_cannot_check_in))
        assertTrue(texts(screen).containsAll(listOf(screen.getString(R.string.fixWorkplaceLabel), screen.getString(R.string.managingWorkplaceLabel))))
        click(screen, screen.getString(R.string.not_found_assign_cannot_check_in))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitForText(main, text(R.string.attendancePunchIn))
        assertTrue(records().isEmpty())

        // Again; this time the temporary-workplace way: the screen hands the punch-in back to the
        // card, which opens the temporary-workplace input page for it.
        click(main, text(R.string.attendancePunchIn))
        enterOtp()
        request = waitForStarted(NotFoundAssignWorkplaceActivity::class.java.name)
        screen = Robolectric.buildActivity(NotFoundAssignWorkplaceActivity::class.java, request).setup().get()
        click(screen, screen.getString(R.string.not_found_assign_temp_workplace))
        assertTrue(screen.isFinishing)
        assertEquals(NotFoundAssignWorkplaceActivity.RESULT_CHECK_IN_ZALLA_LIN, shadowOf(screen).resultCode)
        assertEquals("PUNCHIN", shadowOf(screen).resultIntent.getStringExtra(NotFoundAssignWorkplaceActivity.EXTRA_KEY_AUTH_MODE))
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val inputRequest = waitForStarted(ZallaLinActivity::class.java.name)
        assertEquals("PAGE_INPUT", inputRequest.getStringExtra("EXTRA_KEY_PAGE"))
        val zallaLin = Robolectric.buildActivity(ZallaLinActivity::class.java, inputRequest).setup().get()
        idle()
        val input = zallaLin.supportFragmentManager.fragments.filterIsInstance<ZallaLinInputFragment>().single()
        val binding = input.viewDataBinding as ZallaLinInputBinding

        // The marker's resting point (the map's drag end) is the location; a name is typed and
        // the workplace is registered (the check box), then saved.
        input.viewModel.checkDistance(36.3504, 127.3845)
        assertTrue("the name field", waitFor { row<ZallaLinEditBinding>(binding.listNearby) != null })
        row<ZallaLinEditBinding>(binding.listNearby)!!.editText.setText("Daejeon pop-up")
        assertTrue("the check box", waitFor { row<CheckBoxWidgetBinding>(binding.listNearby) != null })
        row<CheckBoxWidgetBinding>(binding.listNearby)!!.checkBox.performClick()
        idle()
        assertTrue("save enabled", waitFor { binding.textName.isEnabled })
        binding.textName.performClick()
        assertTrue(waitFor { zallaLin.isFinishing })
        assertEquals(17, shadowOf(zallaLin).resultCode)
        val stored = table("tempWorkplaces").single { it.get("TEMP_WORKPLACE_NAME").asString == "Daejeon pop-up" }
        assertEquals("U0001", stored.get("USER_ID").asString)
        assertEquals(36.3504, stored.get("TEMP_WORKPLACE_LAT").asString.toDouble(), 1e-6)

        // The punch goes through at the temporary workplace.
        shadowOf(main).receiveResult(inputRequest, shadowOf(zallaLin).resultCode, shadowOf(zallaLin).resultIntent)
        waitForText(main, text(R.string.trace_punch_in))
        val record = records().single()
        assertEquals("1", record.get("INOUT_TYPE").asString)
        assertEquals(stored.get("TEMP_WORKPLACE_ID").asString, record.get("TEMP_WORKPLACE_ID").asString)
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

    /** The next screen of that class started for a result from the home (the sign-in's start of main is passed over). */
    private fun waitForStarted(className: String): android.content.Intent {
        var started: android.content.Intent? = null
        waitUntil(className) {
            shadowOf(main).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == className }?.also { started = it } != null
        }
        return started!!
    }

    /** The first row of the list bound with that binding (the list scrolled to each row in turn). */
    private inline fun <reified B : ViewDataBinding> row(recycler: RecyclerView): B? {
        for (position in 0 until (recycler.adapter?.itemCount ?: 0)) {
            recycler.scrollToPosition(position)
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            (0 until recycler.childCount).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? B }
                ?.let { return it }
        }
        return null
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
