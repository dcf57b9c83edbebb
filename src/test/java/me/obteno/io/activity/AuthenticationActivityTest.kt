package me.obteno.io.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.WifiGPS
import me.obteno.io.architecture.place.detail.PlaceDetailActivity
import me.obteno.io.architecture.place.detail.main.PlaceDetailMainFragment
import me.obteno.io.architecture.place.detail.sub.PlaceDetailWiFiListDialogFragment
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.cps.R
import me.obteno.io.data.G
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
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class AuthenticationActivityTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity

    @Before
    fun signIn() {
        chain = StartChain()
        chain.placePhone(37.4979, 127.0276)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).apply {
            setStartScanSucceeds(false)
            setScanResults(listOf(ShadowScanResult.newInstance("store-wifi", "02:00:00:00:10:01", "", -50, 2412)))
        }
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
    }

    @After
    fun stop() = chain.close()

    @Test
    fun theWifiListsRegisterButtonStartsTheScanOnlyCheckWhichHandsBackThePhonesPlace() {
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
        val check = Robolectric.buildActivity(AuthenticationActivity::class.java, started).setup().get()
        // Google Play services' client never connects under Robolectric: once the scan has asked
        // for it, the test reports it connected, and the fused location gives the phone's position.
        val client = WifiGPS::class.java.getDeclaredField("mGoogleApiClient").apply { isAccessible = true }
        assertTrue("the location client asked for", chain.waitFor { client.get(WifiGPS.getInstance()) != null })
        WifiGPS.getInstance().onConnected(null)

        assertTrue("the check ended", chain.waitFor { check.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        val scanned = shadowOf(check).resultIntent.getSerializableExtra("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
        assertEquals(37.4979, scanned.WORKPLACE_LAT, 1e-6)
        assertEquals(127.0276, scanned.WORKPLACE_LNG, 1e-6)
        assertTrue(scanned.apListJsonStr, "02:00:00:00:10:01" in scanned.apListJsonStr)
    }
}
