package me.obteno.io.architecture.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.injection.UseCaseProvider
import backend.PushApi
import me.obteno.io.StartChain
import me.obteno.io.activity.IntentReceiveActivity
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.notification.NOTIFICATION
import me.obteno.io.architecture.data.notification.usecase.GetNotifications
import me.obteno.io.architecture.data.notification.usecase.UpdateNotification
import me.obteno.io.architecture.data.source.NotificationRepository
import me.obteno.io.architecture.data.source.remote.NotificationRemoteDataSource
import me.obteno.io.push.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Issue 36: a push message reaches MyFirebaseMessagingService as the messaging library delivers
 * it (the RECEIVE intent handed to handleIntent); PushBaseManager shows it as a notification whose
 * tap goes through IntentReceiveActivity and the main screen to what its type names: the inbox
 * (AppNavigator.openPush), a link, or home. The inbox's notifications (GetNotifications, the list
 * PushViewModel shows) hold the pushed one, read once it is opened (UpdateNotification).
 */
@RunWith(RobolectricTestRunner::class)
class PushInboxTest {

    private fun deliver(chain: StartChain, data: Map<String, String>) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        service.handleIntent(intent)
        chain.idle()
    }

    private fun notifications(chain: StartChain): List<Notification> =
        shadowOf(chain.app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Taps the notification: its intent runs the landing screen and the main screen it starts. */
    private fun tap(chain: StartChain, notification: Notification): Intent? {
        chain.follow(shadowOf(notification.contentIntent).savedIntent, { it is MainActivity }, 30_000)
        return chain.nextStarted(30_000)
    }

    private fun <R : UseCase.ResponseValue> run(chain: StartChain, useCase: UseCase<*, R>, values: UseCase.RequestValues): R? {
        var answer: R? = null
        var done = false
        UseCaseProvider.getArchitectureInstance().execute(useCase, values, object : UseCase.UseCaseCallback<R> {
            override fun onSuccess(response: R?) {
                answer = response
                done = true
            }

            override fun onError(message: String?) {
                done = true
            }
        })
        assertTrue(chain.waitFor { done })
        return answer
    }

    private fun inbox(chain: StartChain): List<NOTIFICATION> {
        val repository = NotificationRepository(NotificationRemoteDataSource())
        return run(chain, GetNotifications(repository), GetNotifications.RequestValues())!!.notifications
    }

    @Test
    fun pushShowsANotificationWhoseTapOpensTheInboxWhereItIsListedAndReadOnceOpened() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            assertTrue(chain.signIn(account, "manager@example.com", "manager-pass-1") is MainActivity)

            val data = PushApi.push(chain.server, "U0002", "Shift swap", "[Staff Kim] asks to swap Friday.", 3, 0, null)
            deliver(chain, data!!)
            val posted = notifications(chain).single()
            assertEquals("Shift swap", posted.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("[Staff Kim] asks to swap Friday.", posted.extras.getString(Notification.EXTRA_TEXT))

            assertEquals("me.obteno.io.architecture.push.PushActivity", tap(chain, posted)?.component?.className)

            // The inbox's list: newest first, the pushed one unread, then the manager's older ones.
            val listed = inbox(chain)
            assertEquals("[Staff Kim] asks to swap Friday.", listed.first().MESSAGE)
            assertTrue(!listed.first().isRead)
            assertTrue(listed.any { it.MESSAGE == "Staff Kim asked for a day off." })
            // Opened: confirmed at the backend, read when the list loads again.
            run(chain, UpdateNotification(NotificationRepository(NotificationRemoteDataSource())),
                UpdateNotification.RequestValues(listed.first().TODO_ID.toString()))
            assertTrue(inbox(chain).first { it.TODO_ID == listed.first().TODO_ID }.isRead)
        }
    }

    @Test
    fun pushTypesLandOnTheLinkOrHomeAndABadPayloadShowsNothing() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            assertTrue(chain.signIn(account, "staff@example.com", "staff-pass-1") is MainActivity)

            // Type 1: the link, opened from the landing screen itself.
            deliver(chain, PushApi.push(chain.server, "U0001", "Guide", "Read the guide", 1, 0, "https://example.com/g")!!)
            Robolectric.buildActivity(IntentReceiveActivity::class.java,
                shadowOf(notifications(chain).last().contentIntent).savedIntent).setup()
            val link = chain.nextStarted(30_000)
            assertEquals(Intent.ACTION_VIEW, link?.action)
            assertEquals("https://example.com/g", link?.dataString)

            // Type 99: home.
            deliver(chain, PushApi.push(chain.server, "U0001", "Back", "Open the app", 99, 0, null)!!)
            val home = notifications(chain).single { it.extras.getString(Notification.EXTRA_TITLE) == "Back" }
            assertEquals(MainActivity::class.java.name, tap(chain, home)?.component?.className)

            // A payload whose type is not a number is dropped by the service: no notification.
            val before = notifications(chain).size
            deliver(chain, mapOf("title" to "Broken", "msg" to "x", "type" to "one"))
            assertEquals(before, notifications(chain).size)
            // A user with no signed-in device gets no push.
            assertNull(PushApi.push(chain.server, "U9999", "Nobody", "x", 3, 0, null))
        }
    }
}
