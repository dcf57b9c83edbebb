package me.obteno.io.activity

import android.app.NotificationManager
import android.content.Intent
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOWebView
import me.obteno.io.data.AppNavigator
import me.obteno.io.push.MyFirebaseMessagingService
import backend.PushApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore

/**
 * The two screens AppNavigator starts by class name from the old activity folder. A type 2
 * push (a page with a title), tapped, lands through IntentReceiveActivity and the main screen on
 * WebViewActivity, which shows
 * the title and loads the page; AppNavigator.openExit (the onboarding's back, the GPS prompt given
 * up) starts ExitActivity, which resets the app's state (the stored deep link goes) and finishes.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageAndExitTest {

    @Test
    fun aPagePushOpensTheWebPageAndExitResetsTheApp() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            val main = chain.signIn(account, "staff@example.com", "staff-pass-1")
            assertTrue(main is MainActivity)

            val data = PushApi.push(chain.server, "U0001", "Notice", "Read the new rules", 2, 0, "https://example.com/rules")!!
            val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { (k, v) -> putExtra(k, v) } })
            chain.idle()
            val posted = shadowOf(chain.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            // The tap: the landing screen, the intro and the main screen, which opens the page.
            chain.follow(shadowOf(posted.contentIntent).savedIntent, { it is MainActivity }, 30_000)
            val started = chain.nextStarted(30_000)!!
            assertEquals(WebViewActivity::class.java.name, started.component?.className)

            val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
            assertEquals("Notice", page.title.toString())
            assertEquals("https://example.com/rules", shadowOf(page.findViewById<IOWebView>(R.id.web_view)).lastLoadedUrl)

            PreferenceStore.getInstance().putString("DB_KEY_DEEP_LINK_URI", "shopl://board")
            AppNavigator.openExit(main)
            val exit = chain.nextStarted(30_000)!!
            assertEquals(ExitActivity::class.java.name, exit.component?.className)
            assertTrue(exit.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            val closing = Robolectric.buildActivity(ExitActivity::class.java, exit).create().get()
            assertTrue(closing.isFinishing)
            assertNull(PreferenceStore.getInstance().getString("DB_KEY_DEEP_LINK_URI", null))
        }
    }
}
