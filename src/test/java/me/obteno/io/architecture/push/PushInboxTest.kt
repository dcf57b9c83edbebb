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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import me.obteno.io.StartChain
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveReminderDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.leave.reminder.all
import me.obteno.io.architecture.leave.reminder.click
import me.obteno.io.architecture.leave.reminder.clickables
import me.obteno.io.architecture.leave.reminder.composeTexts
import me.obteno.io.architecture.leave.reminder.root
import me.obteno.io.architecture.leave.reminder.table
import me.obteno.io.architecture.leave.reminder.texts
import me.obteno.io.architecture.leave.reminder.leader.request.LeaveReminderNeedRequestDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
 * A row of a screen's case opens that screen over the inbox: a location check (the reply, kept by
 * the backend), a face check's warning, the members whose leave reminder failed (asked again) and a
 * member's reminder (its plan asked for by hand).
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

    /** Signs in without the start and opens the inbox as the home's bell does. */
    private fun inboxOf(chain: StartChain, email: String, password: String): Pair<PushViewModel, PushBinding> {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        AppNavigator.openPush(account)
        return openInbox(chain, chain.nextStarted(30_000))
    }

    /** Taps the row showing [message] and waits for the dialog of [type] it opens over the inbox. */
    private fun <T : DialogFragment> open(chain: StartChain, list: PushBinding, message: String, type: Class<T>): T {
        row(list, message).root.performClick()
        val manager = FragmentManager.findFragment<PushFragment>(list.root).childFragmentManager
        assertTrue(chain.waitFor { manager.fragments.filterIsInstance(type).firstOrNull()?.dialog?.isShowing == true })
        return manager.fragments.filterIsInstance(type).first()
    }

    private fun view(dialog: DialogFragment) = dialog.requireDialog().window!!.decorView

    private fun latestDialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Waits as [StartChain.waitFor] does, letting the clock run for the frames that lay out a dialog's window. */
    private fun framed(chain: StartChain, done: () -> Boolean) =
        chain.waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); done() }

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

            // The face check's warning: the flagged photo's warning and who gave it.
            val warning = open(chain, list, "[Manager Lee] flagged your punch-in photo.", FaceWarningFragment::class.java)
            assertTrue(chain.waitFor { warning.warnMessageText.text.toString() == "The photo is of a screen" })
            assertTrue(warning.nameText.text.toString().startsWith("Manager Lee"))
            warning.dismiss()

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

    @Test
    fun aLocationCheckPushOpensTheCheckWhoseRefusalTheBackendKeeps() {
        StartChain().use { chain ->
            val (_, list) = inboxOf(chain, "staff@maplecoffee.example", "maple-pass-1")
            val message = "Your leader asks where you are."
            val check = open(chain, list, message, ComposeConvertDialogFragment::class.java)
            val reject = chain.app.getString(R.string.location_verification_reject)
            assertTrue(chain.waitFor { chain.app.getString(R.string.location_verification_title) in composeTexts(view(check)) })
            click(chain, view(check), reject)
            // The refusal asks for a reason (its page slides over the check's): none typed sends nothing.
            assertTrue(chain.waitFor { chain.app.getString(R.string.reject_reason) in composeTexts(view(check)) })
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            // The design system's buttons ignore a tap within 300 ms of the last one (on the real clock).
            val send = { repeat(8) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(45) }; clickables(root(view(check))!!.semanticsOwner.unmergedRootSemanticsNode).last { reject in texts(it) }
                .config[SemanticsActions.OnClick].action!!.invoke(); chain.idle() }
            send()
            val call = table(chain, "locationChecks").first { it.get("CALL_ID").asString == "LC0001" }
            assertTrue(!call.has("REPLY_TYPE"))
            all(root(view(check))!!.semanticsOwner.unmergedRootSemanticsNode).last { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("At the dentist"))
            chain.idle()
            send()
            assertTrue(chain.waitFor { call.has("REPLY_TYPE") })
            assertEquals("REJECT", call.get("REPLY_TYPE").asString)
            assertEquals("At the dentist", call.get("REJECT_REASON").asString)
            assertTrue(chain.waitFor { !check.isAdded })

            // Answered, the call no longer waits: its row opens nothing again.
            row(list, message).root.performClick()
            chain.idle()
            val manager = FragmentManager.findFragment<PushFragment>(list.root).childFragmentManager
            assertTrue(manager.fragments.none { it is ComposeConvertDialogFragment })
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun theManagersReminderPushesAskAgainForTheMembersPlans() {
        StartChain().use { chain ->
            val (_, list) = inboxOf(chain, "manager@example.com", "manager-pass-1")
            fun reminder(id: String) = table(chain, "leaveReminders").first { it.get("REMINDER_ID").asString == id }

            // The members whose reminder failed in the pushed year: the one row asked again after
            // its check, and it then waits for the member's plan.
            val failed = open(chain, list, "A leave reminder could not be sent to a member.", LeaveReminderNeedRequestDialogFragment::class.java)
            // Its window wraps its content, which Robolectric leaves unmeasured: it takes the screen.
            failed.requireDialog().window!!.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            assertTrue("${composeTexts(view(failed))}", framed(chain) { "Terms Yoon" in composeTexts(view(failed)) })
            click(chain, view(failed), chain.app.getString(R.string.leave_reminder_need_request))
            assertTrue(framed(chain) { chain.app.getString(R.string.leave_reminder_submit_manual) in composeTexts(latestDialogView()) })
            Thread.sleep(350) // the design system's buttons ignore a tap within 300 ms of the last one
            click(chain, latestDialogView(), chain.app.getString(R.string.confirm))
            assertTrue(chain.waitFor { reminder("LM0006").get("SUBMIT_STATUS").asString == "NEED_SUBMIT" })

            // A member's reminder still to submit: asked for by hand from its detail, kept in its
            // history.
            failed.dismiss()
            val detail = open(chain, list, "[Terms Yoon] has not sent a leave plan yet.", ApprovalLeaveReminderDialogFragment::class.java)
            val manual = chain.app.getString(R.string.leave_reminder_submit_manual)
            assertTrue(framed(chain) { manual in composeTexts(view(detail)) })
            click(chain, view(detail), manual)
            assertTrue(chain.waitFor { reminder("LM0007").has("HISTORY") })
            assertEquals("SUBMIT_REQUESTED", reminder("LM0007").getAsJsonArray("HISTORY").last().asJsonObject.get("eventType").asString)
            assertEquals("NEED_SUBMIT", reminder("LM0007").get("SUBMIT_STATUS").asString)
        }
    }
}
