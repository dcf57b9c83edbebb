package me.obteno.io.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.PlaceAddBinding
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.place.add.PlaceAddActivity
import me.obteno.io.architecture.place.add.PlaceAddFaceFragment
import me.obteno.io.architecture.place.add.PlaceAddLocationFragment
import me.obteno.io.architecture.place.add.viewmodel.AddPlace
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

/**
 * The face check, FaceValidationActivity, as the workplace add flow's face step starts it: the
 * step's face button opens it (AppNavigator.openCountFaceValidationForResult) in its place-add
 * count mode with the chosen place. With the camera allowed it shows its page, FaceValidationFragment,
 * with the place-add header and guide; back cancels it, and the step gets that result.
 */
@RunWith(RobolectricTestRunner::class)
class FaceValidationActivityTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity

    @Before
    fun signIn() {
        chain = StartChain()
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
    }

    @After
    fun stop() = chain.close()

    @Test
    fun thePlaceAddFaceButtonStartsTheFaceCheckWhichShowsItsPageAndHandsBackItsResult() {
        val intent = Intent(account, PlaceAddActivity::class.java).putExtra("EXTRA_KEY_PLACE_DATA", WorkplaceLegacy())
        val screen = Robolectric.buildActivity(PlaceAddActivity::class.java, intent).setup().get()
        val store = WorkplaceLegacy().apply {
            WORKPLACE_ID = "W0001"
            WORKPLACE_NAME = "Gangnam Store"
        }
        val args = Bundle().apply { putSerializable("EXTRA_KEY_ADD_PLACE_DATA", AddPlace().apply { workplaceLegacy = store }) }
        // The location step done (it needs the map), the screen shows the face step.
        screen.onFragmentViewCreated(PlaceAddLocationFragment.newInstance(args, screen), args)
        var step: PlaceAddFaceFragment? = null
        assertTrue("the face step", chain.waitFor {
            step = screen.supportFragmentManager.fragments.filterIsInstance<PlaceAddFaceFragment>().singleOrNull()
            step?.view != null
        })
        (step!!.viewDataBinding as PlaceAddBinding).titleView.performClick()

        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FaceValidationActivity::class.java.name, started.intent.component!!.className)
        assertEquals(G.AUTH_MODE.ADD_PLACE, started.intent.getSerializableExtra("EXTRA_KEY_AUTH_MODE"))

        shadowOf(chain.app).grantPermissions(Manifest.permission.CAMERA)
        val check = Robolectric.buildActivity(FaceValidationActivity::class.java, started.intent).setup().get()
        var page: FaceValidationFragment? = null
        assertTrue("the face page", chain.waitFor {
            page = check.supportFragmentManager.fragments.filterIsInstance<FaceValidationFragment>().singleOrNull()
            page?.view != null
        })
        assertEquals(G.AUTH_MODE.ADD_PLACE, page!!.authMode)
        assertEquals("W0001", page!!.workplace.WORKPLACE_ID)
        assertEquals(View.VISIBLE, page!!.subtitleText.visibility)
        assertEquals(View.VISIBLE, page!!.countDownLayout.visibility)
        assertEquals(check.getString(R.string.addPlaceHeader), check.title.toString())

        check.onBackPressed()
        assertTrue(check.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).resultCode)
        shadowOf(screen).receiveResult(started.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        // A cancelled check leaves the step without a face.
        assertEquals(false, step!!.viewModel.facePresent.value)
    }
}
