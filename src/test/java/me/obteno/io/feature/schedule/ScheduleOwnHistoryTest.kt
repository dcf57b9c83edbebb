package me.obteno.io.feature.schedule

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.approval.ApprovalScheduleRequest
import app.approval.ApprovalSummaryLegacy
import app.binding.SchHistoryBinding
import app.text.DeviceInfo2
import app.util.ServerClock
import java.time.Duration
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.repository.remote.ScheduleRemoteDataSource
import me.obteno.domain.usecase.schedule.UpdateUserSchedules
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleDialogFragment
import me.obteno.io.architecture.scheduleV3.calendar.dialog.ScheduleChangeHistoryDialogFragment
import me.obteno.io.net.NET
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedule.navigation.ScheduleNavigationImpl

/**
 * The staff member's own schedule history. The manager saves a late shift for the staff member on
 * a Wednesday and, in a second save, on the Thursday and Friday after it (UpdateUserSchedules, the
 * calendar's save); the staff member opens the own calendar as the staff menu does
 * (ScheduleNavigationImpl.navigateScheduleCalendarActivity -> ScheduleCalendarActivity) and its top
 * bar's "Change history", which for the own calendar is the history dialog
 * (LegacyFeatureNavigation.showScheduleHistory -> ScheduleChangeHistoryDialogFragment, its paged
 * list over GetScheduleChangeHistory and api/v1/schedule-history): one row a change, titled with
 * its first day and, for the two-day change, the count of the days after it. A row opens the
 * change's detail: who made it and each day before and after.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleOwnHistoryTest {

    private fun signIn(chain: StartChain, email: String, password: String, phone: String): AccountActivity {
        // The start screen (IntroActivity) sets the date formats up on every start; this sign-in skips it.
        app.datetime.DateTimeUtils.initFormatters(chain.app)
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, phone)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        return account
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every window's root: the activity's and the popups' (the top bar's menu). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(view: View) = roots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun text(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

    private fun texts(view: View) = nodes(view).map { text(it) }.filter { it.isNotEmpty() }

    private fun allTexts() = windows().flatMap { texts(it) }

    private fun clickable(view: View) = nodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, activity: Activity, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        done()
    }

    /** Runs the main looper's tasks one at a time until [done] holds (a popup's polling keeps it from idling). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun pump(done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(5000) { i ->
            if (i % 25 == 0) {
                windows().flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
                if (done()) return true
            }
            looper.runOneTask()
        }
        return done()
    }

    private fun save(vararg days: DateTime) = runBlocking {
        UpdateUserSchedules(ScheduleRepository(ScheduleRemoteDataSource()))(
            UpdateUserSchedules.RequestValues("U0001", "G0002", days.map { day ->
                ScheduleData().apply {
                    SCH_DATE = day.toString("yyyy-MM-dd")
                    SCH_TYPE = "1"
                    TMPL_ID = "T0003"
                }
            }))
    }

    /** The history dialog's list rows (ScheduleHistoryAdapter's row bindings). */
    private fun rows(dialog: ScheduleChangeHistoryDialogFragment): List<SchHistoryBinding> {
        val list = dialog.viewDataBinding.list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { i ->
            (list.getChildViewHolder(list.getChildAt(i)) as? vb.ScheduleHistoryAdapter.ScheduleHistoryViewHolder)?.let { holder ->
                holder.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(holder) as SchHistoryBinding
            }
        }
    }

    private fun rowTitles(dialog: ScheduleChangeHistoryDialogFragment) = rows(dialog).map { it.titleText.text.toString() }

    @Test
    fun theOwnCalendarsChangeHistoryListsTheManagersChanges() {
        StartChain().use { chain ->
            signIn(chain, "manager@example.com", "manager-pass-1", "leader-phone")
            val month = ServerClock.now().withDayOfMonth(1).withTimeAtStartOfDay()
            val wednesday = (0 until month.dayOfMonth().maximumValue - 9).map { month.plusDays(it) }
                .first { it.dayOfWeek == DateTimeConstants.WEDNESDAY }
            assertTrue(save(wednesday))
            assertTrue(save(wednesday.plusDays(1), wednesday.plusDays(2)))

            val account = signIn(chain, "staff@example.com", "staff-pass-1", "staff-phone")
            ScheduleNavigationImpl().navigateScheduleCalendarActivity(account, FuncSet.getWorkPolicy())
            val calendar = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCalendarActivity }, 30_000)
            assertTrue(calendar is ScheduleCalendarActivity)
            val decor = calendar.window.decorView
            assertTrue("${texts(decor)}", settle(chain, calendar) { texts(decor).contains("Day shift") })

            // The top bar's menu (its rightmost icon) and its change history item.
            val top = clickable(decor).minOf { it.positionInRoot.y }
            click(clickable(decor).filter { it.positionInRoot.y == top }.maxBy { it.positionInRoot.x })
            assertTrue("${allTexts()}", pump { allTexts().contains("Change history") })
            click(windows().flatMap { clickable(it) }.first { n -> nodes(n).any { text(it) == "Change history" } })
            val fragments = (calendar as AppCompatActivity).supportFragmentManager
            assertTrue(pump { fragments.fragments.any { it is ScheduleChangeHistoryDialogFragment } })
            val dialog = fragments.fragments.first { it is ScheduleChangeHistoryDialogFragment } as ScheduleChangeHistoryDialogFragment

            // One row a change: the Wednesday's, and the Thursday's with one day more.
            val wed = wednesday.toString("yyyy.MM.dd")
            val thu = wednesday.plusDays(1).toString("yyyy.MM.dd")
            assertTrue("${rowTitles(dialog)}", chain.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                rowTitles(dialog).size == 2
            })
            val titles = rowTitles(dialog)
            assertTrue("$titles", titles.any { it.startsWith(wed) } && titles.any { it.contains(thu) && it.endsWith(" 1") })

            // The two-day change's row opens its detail (ApprovalScheduleDialogFragment in its detail
            // mode, api/v1/approval-schedule-refresh): the manager made it, each day from the day
            // shift to the late shift.
            rows(dialog)[titles.indexOfFirst { it.contains(thu) }].cardRoot.performClick()
            var detail: ApprovalScheduleDialogFragment? = null
            assertTrue(pump {
                detail = dialog.childFragmentManager.fragments.filterIsInstance<ApprovalScheduleDialogFragment>().firstOrNull()
                detail?.approvalViewModel?.itemsLive?.value.orEmpty().any { it is ApprovalScheduleRequest }
            })
            val items = detail!!.approvalViewModel.itemsLive.value!!
            assertEquals("Manager Lee", items.filterIsInstance<ApprovalSummaryLegacy>().single().requestUser!!.Name)
            assertEquals(List(2) { "Day shift" to "Late shift" },
                items.filterIsInstance<ApprovalScheduleRequest>().map { it.beforeSchedule.TMPL_NAME to it.afterSchedule.TMPL_NAME })
        }
    }
}
