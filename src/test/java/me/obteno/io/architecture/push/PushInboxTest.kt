package me.obteno.io.architecture.push

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.ClickableSummaryBinding
import app.binding.PushBinding
import app.injection.UseCaseProvider
import backend.PushApi
import me.obteno.io.StartChain
import me.obteno.io.activity.IntentReceiveActivity
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.notification.NOTIFICATION
import me.obteno.io.architecture.data.notification.usecase.GetNotifications
import me.obteno.io.architecture.data.source.NotificationRepository
import me.obteno.io.architecture.data.source.remote.NotificationRemoteDataSource
import me.obteno.io.data.AppNavigator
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
 * A push message reaches MyFirebaseMessagingService as the messaging library delivers
 * it (the RECEIVE intent handed to handleIntent); PushBaseManager shows it as a notification whose
 * tap goes through IntentReceiveActivity and the main screen to what its type names: the inbox
 * (AppNavigator.openPush), a link, or home. The inbox (PushActivity with its PushFragment:
 * PushViewModel's notifications in PushListAdapter's rows) shows the pushed one first and unread; a
 * tap on its row opens it, and it is read on the row, at the backend and when the list loads again.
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

    /**
     * Taps the notification: its intent runs the landing screen and the main screen it starts;
     * the main screen and what it started.
     */
    private fun tap(chain: StartChain, notification: Notification): Pair<Activity, Intent?> {
        val main = chain.follow(shadowOf(notification.contentIntent).savedIntent, { it is MainActivity }, 30_000)
        return main to chain.nextStarted(30_000)
    }

    /**
     * The inbox as the app opens it: PushActivity built from the intent the app started (the
     * notification's landing, AppNavigator.openPush), its PushFragment with the list it loads on
     * start (PushViewModel made by Hilt, PushListAdapter's rows); waits for the first row.
     */
    private fun openInbox(chain: StartChain, started: Intent?): Pair<PushViewModel, PushBinding> {
        assertEquals(PushActivity::class.java.name, started?.component?.className)
        val inbox = Robolectric.buildActivity(PushActivity::class.java, started).setup().get()
        chain.idle()
        val fragment = inbox.supportFragmentManager.fragments.filterIsInstance<PushFragment>().single()
        val binding = fragment.viewDataBinding
        assertTrue(chain.waitFor { binding.recyclerView.findViewHolderForAdapterPosition(0) != null })
        return fragment.viewModel to binding
    }

    private fun row(binding: PushBinding, position: Int): ClickableSummaryBinding =
        DataBindingUtil.getBinding(binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView)!!

    /** The row showing [message]. */
    private fun row(binding: PushBinding, message: String): ClickableSummaryBinding =
        (0 until binding.recyclerView.adapter!!.itemCount).map { row(binding, it) }
            .first { it.notificationText.text.toString() == message }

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

            val (_, started) = tap(chain, posted)

            // The inbox's list: newest first, the pushed one unread (its unread mark shown), then
            // the manager's older ones.
            val (viewModel, list) = openInbox(chain, started)
            val first = row(list, 0)
            assertEquals("[Staff Kim] asks to swap Friday.", first.notificationText.text.toString())
            assertEquals(View.VISIBLE, first.iconView.visibility)
            assertTrue(viewModel.notificationListLive.value!!.any { it.notification.MESSAGE == "Staff Kim asked for a day off." })
            val id = viewModel.notificationListLive.value!!.first().notification.TODO_ID

            // A tap on the row opens it: type 3 carries no link, so it is marked read on the row
            // and confirmed at the backend.
            first.root.performClick()
            chain.idle()
            assertEquals(View.GONE, row(list, 0).iconView.visibility)
            assertNull(viewModel.urlLive.value)
            assertTrue(chain.waitFor { inbox(chain).first { it.TODO_ID == id }.isRead })
            // Loaded again (the inbox opened anew), the row comes back read from the backend.
            viewModel.callLoadNotifications()
            assertTrue(chain.waitFor { viewModel.notificationListLive.value!!.first { it.notification.TODO_ID == id }.notification.isRead })
            assertTrue(chain.waitFor { list.recyclerView.findViewHolderForAdapterPosition(0)?.let { row(list, 0).iconView.visibility } == View.GONE })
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
            val (main, landed) = tap(chain, home)
            assertEquals(MainActivity::class.java.name, landed?.component?.className)

            // In the inbox (opened as the leader's bell opens it, AppNavigator.openPush) a row opens
            // as its type says: type 99's row has no link to open, type 1's row opens its link.
            AppNavigator.openPush(main)
            val (viewModel, list) = openInbox(chain, chain.nextStarted(30_000))
            row(list, "Open the app").root.performClick()
            chain.idle()
            assertNull(viewModel.urlLive.value)
            row(list, "Read the guide").root.performClick()
            chain.idle()
            assertEquals("https://example.com/g", viewModel.urlLive.value)

            // The toolbar's read-all action marks every notification read at the backend, and the
            // list, loaded again, has none unread.
            assertTrue(viewModel.notificationListLive.value!!.any { !it.notification.isRead })
            list.toolBar.rightIcon.performClick()
            assertTrue(chain.waitFor { inbox(chain).none { !it.isRead } })
            assertTrue(chain.waitFor { viewModel.notificationListLive.value!!.none { !it.notification.isRead } })

            // A payload whose type is not a number is dropped by the service: no notification.
            val before = notifications(chain).size
            deliver(chain, mapOf("title" to "Broken", "msg" to "x", "type" to "one"))
            assertEquals(before, notifications(chain).size)
            // A user with no signed-in device gets no push.
            assertNull(PushApi.push(chain.server, "U9999", "Nobody", "x", 3, 0, null))
        }
    }
}
