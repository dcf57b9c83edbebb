package me.obteno.io.data

import android.content.Intent
import android.net.Uri
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.JoinActivity
import me.obteno.io.architecture.account.compose.InviteLinkStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An AppNavigator call made by a real screen of the app (IOApp from the manifest). */
@RunWith(RobolectricTestRunner::class)
class AppNavigatorTest {

    @Test
    fun inviteLinkWhileSignedOutOpensTheSignInPage() {
        val join = Robolectric.buildActivity(JoinActivity::class.java).setup().get()

        // What the invite screen's button does for a link that needs a sign-in first.
        join.viewModel.handleLinkStatus(InviteLinkStatus.BooleanStatus(false))

        val started = shadowOf(join).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, started.component!!.className)
        assertEquals(FragmentIds.LOGIN, started.getIntExtra("EXTRA_KEY_PAGE", -1))
    }

    @Test
    fun aLinkArrivingAtTheOpenJoinScreenIsTheOneHandled() {
        // Opened with no link, the screen waits; the next link comes in through onNewIntent.
        val controller = Robolectric.buildActivity(JoinActivity::class.java).setup()
        val join = controller.get()
        assertFalse(join.isFinishing)

        // A link whose target is not an invitation closes the screen, once it is the one read.
        controller.newIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://open?target=home&min_android_version=0"))
        )

        assertTrue("the new link was not handled", join.isFinishing)
    }
}
