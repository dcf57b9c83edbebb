package me.obteno.io.architecture.staff.menu.myprofile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.ComposeHostBinding2
import app.binding.ItemSummaryBinding
import app.dialog.ActionDialog
import app.text.AppUtils
import backend.AccountRecords
import config.ServerConfig
import java.io.File
import java.net.URL
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.menu.myprofile.edit.ProfileEditDialogFragment
import me.obteno.io.architecture.staff.menu.myprofile.edit.ProfileEditViewModel
import me.obteno.io.architecture.staff.menu.myprofile.image.ProfileImageActivity
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The menu's profile entry (LeaderMenuFragment, ViewEvent.GoProfile) shows MyProfileDialogFragment,
 * whose base inflates its FragmentIds number as a layout: dialog_my_profile, the compose host; its
 * picture is changed from there.
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileScreenTest {

    /**
     * The profile dialog's layout is bound (the binding clears the root's
     * "layout/dialog_my_profile_0" tag once it has bound it). Its picture opens ProfileImageActivity,
     * whose edit button opens the edit dialog; a photo picked from the gallery and saved is kept by
     * the backend as the user's picture (POST change-profile-image), served back at its address, and
     * the menu's profile shows it. A preset picked next replaces it (PUT change-profile-image).
     */
    @Test
    fun aNewPhotoIsKeptAndTheMenusProfileShowsIt() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            val profile = MyProfileDialogFragment.newInstance {}
            AppUtils.showFragmentIfAbsent(account.supportFragmentManager, profile)
            chain.idle()
            assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(profile.requireView()) is ComposeHostBinding2)
            assertNotNull(profile.requireView().findViewById<View>(R.id.composeView))
            val model = profile.viewModel as MyProfileViewModel
            assertTrue(chain.waitFor { model.userStateFlow.value.ProfileImage == "/files/profile/U0001.png" })

            // The profile's picture opens the picture screen; its edit button opens the edit dialog.
            model.clickProfileImage()
            assertTrue(chain.waitFor { shadowOf(account).peekNextStartedActivity() != null })
            val opened = shadowOf(account).nextStartedActivity
            val screen = Robolectric.buildActivity(ProfileImageActivity::class.java, opened).setup().get()
            click(chain, screen, screen.getString(R.string.edit))
            lateinit var edit: ProfileEditDialogFragment
            assertTrue(chain.waitFor { screen.supportFragmentManager.fragments.filterIsInstance<ProfileEditDialogFragment>().firstOrNull()?.also { edit = it } != null })

            // A photo from the gallery, saved and confirmed.
            val photo = File(screen.cacheDir, "new-face.png").apply { writeBytes(ByteArray(300) { (it * 7).toByte() }) }
            edit.onImageSelected(photo.path, true, 9092)
            chain.idle()
            click(chain, edit.requireDialog().window!!.decorView, screen.getString(R.string.save))
            confirm(chain)
            assertTrue(chain.waitFor { screen.isFinishing })
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val picture = AccountRecords.userField(chain.server, "staff@example.com", "USER_REG_IMG")!!
            assertTrue(picture, picture.startsWith("/files/upload/") && picture.endsWith(".png"))
            assertEquals("0", AccountRecords.userField(chain.server, "staff@example.com", "IS_FACE_RESET"))
            // Served back at its address as it was sent, and the menu's profile shows it.
            assertArrayEquals(photo.readBytes(), URL(ServerConfig.imageBaseUrl() + picture).readBytes())
            shadowOf(account).receiveResult(opened, Activity.RESULT_OK, null)
            assertTrue(chain.waitFor { model.userStateFlow.value.ProfileImage == picture })

            // A preset picked in the edit dialog becomes the picture instead.
            val again = ProfileEditDialogFragment.newInstance(picture) {}
            AppUtils.showFragmentIfAbsent(account.supportFragmentManager, again)
            assertTrue(chain.waitFor { again.view != null })
            val presets = again.viewModel as ProfileEditViewModel
            assertTrue(chain.waitFor { presets.uiState.value.presetModels.size == 3 })
            presets.onPresetSelected("/files/preset/profile-2.png")
            chain.idle()
            click(chain, again.requireDialog().window!!.decorView, screen.getString(R.string.save))
            confirm(chain)
            assertTrue(chain.waitFor { AccountRecords.userField(chain.server, "staff@example.com", "USER_REG_IMG") == "/files/preset/profile-2.png" })
        }
    }

    /** Taps the Compose node that shows [text] (or its nearest clickable parent) in [view]'s window. */
    private fun click(chain: StartChain, activity: Activity, text: String) = click(chain, activity.window.decorView, text)

    private fun click(chain: StartChain, view: View, text: String) {
        lateinit var node: SemanticsNode
        assertTrue("no $text", chain.waitFor {
            roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?.let { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
                ?.also { node = it } != null
        })
        node.config[SemanticsActions.OnClick].action!!.invoke()
        chain.idle()
    }

    /** The save confirmation's right button. */
    private fun confirm(chain: StartChain) {
        assertTrue(chain.waitFor { ShadowDialog.getLatestDialog() is ActionDialog && ShadowDialog.getLatestDialog().isShowing })
        ((ShadowDialog.getLatestDialog() as ActionDialog).viewDataBinding as ItemSummaryBinding).valueText.performClick()
        chain.idle()
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
