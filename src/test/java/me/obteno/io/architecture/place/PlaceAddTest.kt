package me.obteno.io.architecture.place

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.binding.PlaceAddBinding
import app.binding.PlaceAddPhotoBinding
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.activity.FaceValidationActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.WifiGPS
import me.obteno.io.architecture.place.add.PlaceAddActivity
import me.obteno.io.architecture.place.add.PlaceAddFaceFragment
import me.obteno.io.architecture.place.add.PlaceAddLocationFragment
import me.obteno.io.architecture.place.add.PlaceAddPhotoFragment
import me.obteno.io.architecture.place.add.PlaceAddSelectFragment
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
import me.obteno.io.architecture.common.fragment.CameraCaptureDialogFragment
import app.ui.workplace2.WorkplaceDialog
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.fragment.FaceValidationFragment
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
 * The older workplace add screen, PlaceAddActivity, which nothing in the app starts (the
 * test starts it by intent, as its select step reads it: a place to fill with the phone's
 * position). The select step finds the phone's position and lists the workplaces the staff member
 * sees near it (the backend's api/v1/search-place-gps, PlaceAddApi), their own store first; the
 * photo step takes four photos with its camera dialog and sends the request, which the backend
 * keeps as a waiting workplace approval (api/v1/request-workplace). The face step's face button
 * starts the face check, FaceValidationActivity, in its place-add count mode (faceval).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PunchTest.ShadowLocationServices::class])
class PlaceAddTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity

    @Before
    fun signIn() {
        chain = StartChain()
        // The phone stands by the Gangnam store, with its Wi-Fi in range.
        chain.placePhone(37.4980, 127.0277)
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).apply {
            setStartScanSucceeds(false)
            setScanResults(listOf(ShadowScanResult.newInstance("store-wifi", "02:00:00:00:10:01", "", -50, 2412)))
        }
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
    }

    @After
    fun stop() = chain.close()

    @Test
    fun theSelectStepListsTheWorkplacesNearThePhoneAndThePhotoStepSendsTheRequest() {
        val screen = placeAddScreen()
        val select = screen.supportFragmentManager.fragments.filterIsInstance<PlaceAddSelectFragment>().single()
        // Google Play services' client never connects under Robolectric: once the step's scan has
        // asked for it, the test reports it connected, and the fused location (PunchTest's shadow)
        // gives the phone's position.
        val gps = WifiGPS.getInstance()
        val client = WifiGPS::class.java.getDeclaredField("mGoogleApiClient").apply { isAccessible = true }
        waitUntil(screen, "the location client asked for") { client.get(gps) != null }
        gps.onConnected(null)

        waitUntil(screen, "the nearby workplaces") { select.viewModel.places.value?.isNotEmpty() == true }
        // The staff member's own store first, then the others they see (not the head office's).
        val places = select.viewModel.places.value!!
        assertEquals(listOf("Gangnam Store", "Busan Station Store", "Suwon Store", "Hongdae Store"), places.map { it.WORKPLACE_NAME })

        // The store taken, the face step hands the photo step its place (the address, location and
        // face checks in between need the camera and the map, which Robolectric doesn't have).
        val place = AddPlace().apply {
            workplaceLegacy = places.first()
            userWorkplaceLegacy = select.viewModel.workplace
        }
        val args = Bundle().apply { putSerializable("EXTRA_KEY_ADD_PLACE_DATA", place) }
        screen.onFragmentViewCreated(PlaceAddFaceFragment.newInstance(args, screen), args)
        waitUntil(screen, "the photo step") { photoStep(screen)?.view != null }
        val photos = photoStep(screen)!!
        val picker = (photos.viewDataBinding as PlaceAddPhotoBinding).photoPicker

        // Four photos, each taken with the step's camera dialog (its picture handed over as the
        // camera hands it), turn the send button on.
        repeat(4) { n ->
            picker.openPicker()
            waitUntil(screen, "camera ${n + 1}") { camera(photos)?.captureSubject != null }
            camera(photos)!!.captureSubject.onNext(jpeg())
            waitUntil(screen, "photo ${n + 1}") { picker.adapter.getInsertIndex() == n + 1 && camera(photos) == null }
        }
        waitUntil(screen, "the send button on") { (photos.viewDataBinding as PlaceAddPhotoBinding).title.isEnabled }

        // Sent: the signed-in user's PlaceID doesn't name the store, so the step asks whether it
        // becomes their default workplace; confirmed, the backend keeps a waiting workplace request
        // for the store.
        (photos.viewDataBinding as PlaceAddPhotoBinding).title.performClick()
        (ShadowDialog.getLatestDialog() as WorkplaceDialog).confirmButton.performClick()
        waitUntil(screen, "the request sent") { screen.isFinishing }
        val stored = approvals().single { StubString(it, "TITLE") == "Workplace registration" }
        assertEquals("WORKPLACE", StubString(stored, "TYPE"))
        assertEquals("W0001", StubString(stored, "WORKPLACE_ID"))
        assertEquals("U0001", StubString(stored, "REQUEST_USER_ID"))
        assertEquals("WAIT", StubString(stored, "STATE"))
        assertEquals("1", StubString(stored, "IS_DEFAULT"))
        // The photos go with the Wi-Fi seen when they were taken. (Their labels are the encoded
        // files' paths, which come out empty here: Robolectric's region decoder can't take the null
        // options the app's encoder passes, so the four share one label.)
        val seen = stored.getAsJsonObject("WORKPLACE_IMG_LIST").entrySet().flatMap { it.value.asJsonArray }.map { it.asJsonObject.get("SSID").asString }
        assertTrue(stored.toString(), seen.isNotEmpty() && seen.all { it == "store-wifi" })
    }

    @Test
    fun theFaceStepsFaceButtonStartsTheFaceCheckWhichShowsItsPageAndHandsBackItsResult() {
        val screen = placeAddScreen()
        val store = WorkplaceLegacy().apply {
            WORKPLACE_ID = "W0001"
            WORKPLACE_NAME = "Gangnam Store"
        }
        val args = Bundle().apply { putSerializable("EXTRA_KEY_ADD_PLACE_DATA", AddPlace().apply { workplaceLegacy = store }) }
        // The location step done (it needs the map), the screen shows the face step.
        screen.onFragmentViewCreated(PlaceAddLocationFragment.newInstance(args, screen), args)
        waitUntil(screen, "the face step") { faceStep(screen)?.view != null }
        val step = faceStep(screen)!!
        (step.viewDataBinding as PlaceAddBinding).titleView.performClick()

        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FaceValidationActivity::class.java.name, started.intent.component!!.className)
        assertEquals(G.AUTH_MODE.ADD_PLACE, started.intent.getSerializableExtra("EXTRA_KEY_AUTH_MODE"))

        // The camera allowed, the check shows its page for the place, with the place-add header,
        // guide and countdown.
        shadowOf(chain.app).grantPermissions(Manifest.permission.CAMERA)
        val check = Robolectric.buildActivity(FaceValidationActivity::class.java, started.intent).setup().get()
        waitUntil(check, "the face page") { facePage(check)?.view != null }
        val page = facePage(check)!!
        assertEquals(G.AUTH_MODE.ADD_PLACE, page.authMode)
        assertEquals("W0001", page.workplace.WORKPLACE_ID)
        assertEquals(View.VISIBLE, page.subtitleText.visibility)
        assertEquals(View.VISIBLE, page.countDownLayout.visibility)
        assertEquals(check.getString(R.string.addPlaceHeader), check.title.toString())

        // Back cancels the check, and the step, given that result, still has no face.
        check.onBackPressed()
        assertTrue(check.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).resultCode)
        shadowOf(screen).receiveResult(started.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        assertEquals(false, step.viewModel.facePresent.value)
    }

    private fun placeAddScreen(): PlaceAddActivity {
        val intent = Intent(account, PlaceAddActivity::class.java).putExtra("EXTRA_KEY_PLACE_DATA", WorkplaceLegacy())
        return Robolectric.buildActivity(PlaceAddActivity::class.java, intent).setup().get()
    }

    private fun faceStep(screen: PlaceAddActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<PlaceAddFaceFragment>().singleOrNull()

    private fun facePage(check: FaceValidationActivity) =
        check.supportFragmentManager.fragments.filterIsInstance<FaceValidationFragment>().singleOrNull()

    private fun photoStep(screen: PlaceAddActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<PlaceAddPhotoFragment>().singleOrNull()

    private fun camera(photos: PlaceAddPhotoFragment) =
        photos.childFragmentManager.fragments.filterIsInstance<CameraCaptureDialogFragment>().singleOrNull()

    /** A camera's picture: JPEG data, written by the JVM (Robolectric's bitmaps don't write JPEG). */
    private fun jpeg(): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()

    @Suppress("FunctionName")
    private fun StubString(o: JsonObject, field: String): String? = o.get(field)?.takeIf { !it.isJsonNull }?.asString

    /** The backend's requests (Store.approvals), as the approval area keeps them. */
    private fun approvals(): List<JsonObject> {
        val store = chain.server.store()
        val field = store.javaClass.getDeclaredField("approvals").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (field.get(store) as List<JsonObject>).map { it.deepCopy() } }
    }

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what on ${activity.javaClass.simpleName}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
