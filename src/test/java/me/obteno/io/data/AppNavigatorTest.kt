package me.obteno.io.data

import android.app.Application
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** AppNavigator's calls start the screen they name, with the extras the screen reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppNavigatorTest {

    @Test
    fun openWebViewStartsTheWebViewWithUrlAndTitle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        AppNavigator.openWebView(activity, "https://example.com/terms", "Terms")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("me.obteno.io.activity.WebViewActivity", started.component!!.className)
        assertEquals("https://example.com/terms", started.getStringExtra("IO_URL"))
        assertEquals("Terms", started.getStringExtra("TITLE"))
    }

    @Test
    fun openOssLicensesStartsTheLicenceList() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        AppNavigator.openOssLicenses(activity)

        assertEquals("com.google.android.gms.oss.licenses.OssLicensesMenuActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
