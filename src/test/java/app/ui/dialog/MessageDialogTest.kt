package app.ui.dialog

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import androidx.activity.ComponentActivity
import me.obteno.io.cps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The message dialog takes its header text and icon from the app's resources by type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageDialogTest {

    @Test
    fun confirmTypeShowsTheConfirmHeaderAndMessageIcon() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val dialog = MessageDialog(activity, "Leave", "Send the request?", 0, null)

        dialog.show()

        assertEquals("Header confirm", dialog.confirmButton.text.toString())
        val icon = dialog.icon.background
        assertTrue(icon is BitmapDrawable)
        assertEquals(R.drawable.ic_message, shadowOf(icon).createdFromResId)
    }
}
