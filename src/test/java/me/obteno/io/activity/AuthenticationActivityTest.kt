package me.obteno.io.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.c2e.NoticeSurveyTest
import me.obteno.io.architecture.c2e.survey.C2ESurveyActivity
import me.obteno.io.architecture.c2e.survey.response.C2ESurveyResponseFragment
import me.obteno.io.architecture.data.WifiGPS
import me.obteno.io.architecture.place.detail.PlaceDetailActivity
import me.obteno.io.architecture.place.detail.main.PlaceDetailMainFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailWiFiListDialogFragment
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.architecture.zallalin.ZallaLinSelectTest
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.data.IOGPSWifi
import me.obteno.io.net.NET
import me.obteno.io.shared.workplace.WorkplaceLegacy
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
 * The place check, AuthenticationActivity, as the workplace detail's Wi-Fi list starts it: the
 * list's register button asks first, and on the user's yes AppNavigator.openAuthentication starts
 * the check in its scan-only mode. The check scans the Wi-Fi in range and the phone's position and
 * hands them back as the place (its access points and location), with no call to the backend.
 *
 * In the survey's workplace check (AUTH_WIFI_PLACE: the reply button of a survey answered only at a
 * workplace, in the staff member's list, starts it through C2ESurveyDetailPresenter) the backend
 * finds the place: by the registered Wi-Fi seen (api/v1/wifi-auth-v2), else by position
 * (api/v1/gps-auth), and for a member who may punch at temporary workplaces also among those
 * (api/v1/zalla-lin-gps-auth); the position is logged (api/v1/g-p-s-log). The place found goes back
 * to the survey, which opens its answer screen for that workplace.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class AuthenticationActivityTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity

    private fun scan(mac: String) = shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).apply {
        setStartScanSucceeds(false)
        setScanResults(listOf(ShadowScanResult.newInstance("store-wifi", mac, "", -50, 2412)))
    }

    /** Runs the check [started] until it finishes: the location client is reported connected once asked for. */
    private fun run(started: Intent): AuthenticationActivity {
        // A fresh scanner each check: the shared one keeps the last check's location client.
        IOGPSWifi.instance = null
        val check = Robolectric.buildActivity(AuthenticationActivity::class.java, started).setup().get()
        // Google Play services' client never connects under Robolectric: once the scan has asked
        // for it, the test reports it connected, and the fused location gives the phone's position.
        val client = WifiGPS::class.java.getDeclaredField("mGoogleApiClient").apply { isAccessible = true }
        assertTrue("the location client asked for", chain.waitFor { client.get(WifiGPS.getInstance()) != null })
        WifiGPS.getInstance().onConnected(null)
        assertTrue("the check ended", chain.waitFor { check.isFinishing })
        return check
    }

    @Before
    fun start() {
        chain = StartChain()
        chain.placePhone(37.4979, 127.0276)
        scan("02:00:00:00:10:01")
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
    }

    private fun signIn(email: String, password: String) = assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))

    @After
    fun stop() = chain.close()

    @Test
    fun theWifiListsRegisterButtonStartsTheScanOnlyCheckWhichHandsBackThePhonesPlace() {
        signIn("manager@example.com", "manager-pass-1")
        val place = WorkplaceLegacy().apply {
            WORKPLACE_ID = "W0011"
            WORKPLACE_NAME = "Hongdae Store"
        }
        val intent = Intent(account, PlaceDetailActivity::class.java).putExtra("EXTRA_KEY_PLACE_DATA", place)
        val detail = Robolectric.buildActivity(PlaceDetailActivity::class.java, intent).setup().get()
        val main = detail.supportFragmentManager.fragments.filterIsInstance<PlaceDetailMainFragment>().single()
        assertTrue("the detail loaded", chain.waitFor { main.viewModel.workplace.WORKPLACE_CODE == "HD01" })
        // Nothing in the detail calls emitWorkplaceRefresh, the event its Wi-Fi list opens on.
        main.viewModel.emitWorkplaceRefresh()
        var list: PlaceDetailWiFiListDialogFragment? = null
        assertTrue("the Wi-Fi list", chain.waitFor {
            list = main.childFragmentManager.fragments.filterIsInstance<PlaceDetailWiFiListDialogFragment>().firstOrNull()
            list?.dialog?.isShowing == true
        })
        list!!.requireView().findViewById<View>(R.id.registerButton).performClick()
        chain.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()

        val started = shadowOf(detail).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, started.component!!.className)
        assertEquals(G.AUTH_MODE.WIFI_SCAN_ONLY, started.getSerializableExtra("EXTRA_KEY_AUTH_MODE"))
        val check = run(started)
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        val scanned = shadowOf(check).resultIntent.getSerializableExtra("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
        assertEquals(37.4979, scanned.WORKPLACE_LAT, 1e-6)
        assertEquals(127.0276, scanned.WORKPLACE_LNG, 1e-6)
        assertTrue(scanned.apListJsonStr, "02:00:00:00:10:01" in scanned.apListJsonStr)
    }

    /** A table of the backend's areas. */
    @Suppress("UNCHECKED_CAST")
    private fun table(name: String): MutableList<JsonObject> = chain.server.store().let { store ->
        store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }.invoke(store, name) as MutableList<JsonObject>
    }

    /** The backend's logged positions (AttendanceApi's table gpsLogs). */
    private fun gpsLogs(): List<JsonObject> = table("gpsLogs").toList()

    @Test
    fun theSurveysWorkplaceCheckFindsTheWorkplaceByWifiOrPositionAndLogsThePosition() {
        // The staff member may punch at temporary workplaces (TEMP_WORKPLACE_TARGET), one of them
        // in Seongsu.
        val store = chain.server.store()
        val users = store.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(store) as Map<*, *>
        val info = users["U0001"]!!.let { u -> u.javaClass.getDeclaredField("info").apply { isAccessible = true }.get(u) as JsonObject }
        synchronized(store) {
            (info.getAsJsonObject("PERMISSION_INFO") ?: JsonObject().also { info.add("PERMISSION_INFO", it) }).addProperty("TEMP_WORKPLACE_TARGET", "1")
            table("tempWorkplaces").add(JsonParser.parseString(ZallaLinSelectTest.SEONGSU).asJsonObject)
        }
        // The seed's survey answered only at a workplace, written by another leader: each tap of
        // its reply button starts the check.
        val notices = NoticeSurveyTest()
        val survey = notices.openSurveyDetail(chain, notices.signIn(chain, "staff@example.com", "staff-pass-1"), leader = false, title = "Store visit check")
        lateinit var started: Intent
        val check = {
            survey.actionButton.performClick()
            started = shadowOf(survey.requireActivity()).nextStartedActivity
            assertEquals(G.AUTH_MODE.AUTH_WIFI_PLACE, started.getSerializableExtra("EXTRA_KEY_AUTH_MODE"))
            run(started)
        }

        // The store's registered Wi-Fi: the Gangnam store, matched by Wi-Fi.
        var done = check()
        assertEquals(6, shadowOf(done).resultCode)
        assertEquals("1", shadowOf(done).resultIntent.getStringExtra("EXTRA_KEY_MATCH_TYPE"))
        assertEquals("W0001", (shadowOf(done).resultIntent.getSerializableExtra("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy).WORKPLACE_ID)
        assertTrue(chain.waitFor { gpsLogs().size == 1 })
        assertEquals(listOf("W0001", "1"), listOf("WORKPLACE_ID", "STATUS").map { gpsLogs()[0].get(it).asString })
        // Handed back to the survey, the store found opens the survey's answer screen, and the
        // answer is stored with that store.
        shadowOf(survey.requireActivity()).receiveResult(started, 6, shadowOf(done).resultIntent)
        val answering = Robolectric.buildActivity(C2ESurveyActivity::class.java, shadowOf(survey.requireActivity()).nextStartedActivity).setup().get()
        val response = answering.supportFragmentManager.fragments.filterIsInstance<C2ESurveyResponseFragment>().first()
        assertTrue(chain.waitFor { notices.option(response, "Clear") != null })
        notices.option(response, "Clear")!!.performClick()
        response.finishButton.performClick()
        chain.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(chain.waitFor { table("c2eAnswers").any { it.get("C2E_ID").asString == "SV0104" && it.get("WORKPLACE_ID").asString == "W0001" } })

        // An unknown Wi-Fi, 150 m from the store (beyond its temporary workplace's radius, the
        // pop-up stand there): the store is found by position, nearest, matched by GPS ("2").
        scan("02:00:00:00:99:99")
        chain.placePhone(37.49925, 127.0276)
        done = check()
        assertEquals(6, shadowOf(done).resultCode)
        assertEquals("2", shadowOf(done).resultIntent.getStringExtra("EXTRA_KEY_MATCH_TYPE"))
        assertEquals("W0001", (shadowOf(done).resultIntent.getSerializableExtra("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy).WORKPLACE_ID)
        assertTrue(chain.waitFor { gpsLogs().size == 2 })

        // At the staff member's temporary workplace in Seongsu, far from every store: the temporary
        // workplace is offered (result 15); far from both, nothing is found (16), logged "0".
        chain.placePhone(37.5446, 127.0557)
        done = check()
        assertEquals(15, shadowOf(done).resultCode)
        assertTrue(chain.server.unanswered().toString(), chain.server.unanswered().isEmpty())
        chain.placePhone(33.4996, 126.5312)
        done = check()
        assertEquals(16, shadowOf(done).resultCode)
        assertTrue(chain.waitFor { gpsLogs().any { it.get("STATUS").asString == "0" && it.get("USER_LAT").asString.startsWith("33.49") } })
        assertTrue(chain.server.unanswered().toString(), chain.server.unanswered().isEmpty())
    }
}
