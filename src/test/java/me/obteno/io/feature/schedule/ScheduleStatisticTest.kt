package me.obteno.io.feature.schedule

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.text.DeviceInfo2
import app.util.ServerClock
import calendar.CalendarDates
import java.time.Duration
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.repository.remote.ScheduleRemoteDataSource
import me.obteno.domain.usecase.schedule.GetGroupsSchedules
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.net.NET
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import schedule.navigation.ScheduleNavigationImpl

/**
 * The rostering grid's statistics: the manager opens the grid as the leader menu does
 * (ScheduleNavigationImpl.navigateScheduleExcelActivity -> ScheduleExcelActivity) and its
 * "Statistic" action (ScheduleExcelStatisticScreen). The day table's rows are the schedule types
 * and templates of the grid's schedules: the work header and its Day shift, the Day off template
 * (a type "2" template, so before the weekly day-off header, type "5", which reads "Statistic type
 * 2"); a day's cell counts the backend's schedules of that row on that day. The close goes back to
 * the grid.
 */
// Wide and tall: the LazyTables compose only the cells in sight.
@Config(qualifiers = "w2600dp-h2800dp")
@RunWith(RobolectricTestRunner::class)
class ScheduleStatisticTest {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen's roots and those of the windows over it (the statistics' person popup). */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(view: View): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return (listOf(view) + views.filter { it !== view }).flatMap { roots(it) }
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(view: View) = windowRoots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun text(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

    private fun texts(view: View) = nodes(view).map { text(it) }.filter { it.isNotEmpty() }

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, view: View, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        windowRoots(view).forEach { it.measureAndLayoutForTest() }
        done()
    }

    private fun middleY(node: SemanticsNode) = node.positionInRoot.y + node.size.height / 2f

    private fun middleX(node: SemanticsNode) = node.positionInRoot.x + node.size.width / 2f

    /** The day table's row labels, top to bottom: the texts left of its first day column. */
    private fun rowLabels(view: View, firstDay: SemanticsNode): List<String> =
        nodes(view).filter { text(it).isNotEmpty() && it.positionInRoot.x + it.size.width <= firstDay.positionInRoot.x &&
            it.positionInRoot.y > firstDay.positionInRoot.y + firstDay.size.height }
            .sortedBy { it.positionInRoot.y }.map { text(it) }

    /** The count in [label]'s row under the day header [day] (empty when none). */
    private fun count(view: View, label: String, day: SemanticsNode): String {
        val all = nodes(view)
        val row = all.first { text(it) == label && it.positionInRoot.x < day.positionInRoot.x }
        return all.firstOrNull {
            text(it).isNotEmpty() && it !== row &&
                middleX(it) >= day.positionInRoot.x && middleX(it) <= day.positionInRoot.x + day.size.width &&
                middleY(it) >= row.positionInRoot.y - 20 && middleY(it) <= row.positionInRoot.y + row.size.height + 20
        }?.let { text(it) }.orEmpty()
    }

    @Test
    fun theGridsStatisticsCountTheBackendsSchedulesByTypeAndTemplate() {
        StartChain().use { chain ->
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            ScheduleNavigationImpl().navigateScheduleExcelActivity(account)
            val grid = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleExcelActivity }, 30_000)
            assertTrue(grid is ScheduleExcelActivity)
            val decor = grid.window.decorView
            assertTrue("${texts(decor)}", settle(chain, decor) { texts(decor).containsAll(listOf("Staff Kim", "Day shift")) })

            // The grid's days and the backend's schedules of them (the two groups' members).
            val days = CalendarDates.getDaysOf(ServerClock.now())
            val schedules: List<ScheduleData> = runBlocking {
                GetGroupsSchedules(ScheduleRepository(ScheduleRemoteDataSource()))(
                    GetGroupsSchedules.GroupSchedulesRequest(listOf("G0001", "G0002"), days.first(), days.last(), "11"))
            }.values.flatMap { it.first }
            // A Wednesday and the Saturday of the grid's second week.
            val wednesday = days.drop(7).first { it.dayOfWeek == DateTimeConstants.WEDNESDAY }
            val saturday = days.drop(7).first { it.dayOfWeek == DateTimeConstants.SATURDAY }
            fun on(day: DateTime) = schedules.filter { it.SCH_DATE == day.toString("yyyy-MM-dd") }
            val dayShifts = on(wednesday).count { it.TMPL_NAME == "Day shift" }
            val weeklyOff = on(saturday).count { it.SCH_TYPE == "5" }
            val dayOffs = on(saturday).count { it.TEMPLET_INFO?.TMPL_NAME == "Day off" }
            assertTrue(dayShifts >= 2 && weeklyOff >= 2 && dayOffs == weeklyOff)

            // The top bar's statistics action.
            click(nodes(decor).first { text(it) == "Statistic" && it.config.getOrNull(SemanticsActions.OnClick) != null })
            assertTrue("${texts(decor)}", settle(chain, decor) { texts(decor).containsAll(listOf("Statistic type 1", "Statistic type 2")) })

            // A day's header: its day of the month, the n-th of that number in the table's top row.
            fun header(day: DateTime): SemanticsNode {
                val same = days.take(days.indexOf(day)).count { it.dayOfMonth == day.dayOfMonth }
                val label = nodes(decor).first { text(it) == "Statistic type 1" }
                return nodes(decor).filter { text(it) == day.dayOfMonth.toString() && it.positionInRoot.y < label.positionInRoot.y }
                    .sortedBy { it.positionInRoot.x }[same]
            }

            // The rows: the work header, its Day shift, the Day off template (type "2"), then the
            // weekly day-off header (type "5").
            var rows = emptyList<String>()
            assertTrue("$rows", settle(chain, decor) {
                rows = rowLabels(decor, header(days.first()))
                val order = listOf("Statistic type 1", "Day shift", "Day off", "Statistic type 2").map { rows.indexOf(it) }
                order.all { it >= 0 } && order == order.sorted()
            })

            // A day's counts are the backend's schedules of the row on that day.
            assertTrue("${texts(decor)}", settle(chain, decor) {
                count(decor, "Day shift", header(wednesday)) == dayShifts.toString() &&
                    count(decor, "Statistic type 2", header(saturday)) == weeklyOff.toString() &&
                    count(decor, "Day off", header(saturday)) == dayOffs.toString() &&
                    count(decor, "Day shift", header(saturday)).isEmpty()
            })

            // The person tab: a tapped count opens that person's schedules of its column
            // (ScheduleExcelStatisticUserModal); its close button closes it.
            click(nodes(decor).first { text(it) == "User statistic title" && it.config.getOrNull(SemanticsActions.OnClick) != null })
            var cell: SemanticsNode? = null
            assertTrue("${texts(decor)}", settle(chain, decor) {
                val kim = nodes(decor).firstOrNull { text(it) == "Staff Kim" }
                cell = kim?.let { k ->
                    nodes(decor).firstOrNull { c ->
                        c.config.getOrNull(SemanticsActions.OnClick) != null && middleX(c) > middleX(k) + 20 &&
                            middleY(k) >= c.positionInRoot.y && middleY(k) <= c.positionInRoot.y + c.size.height &&
                            nodes(c).any { text(it).toIntOrNull() != null }
                    }
                }
                cell != null
            })
            val shown = nodes(cell!!).first { text(it).toIntOrNull() != null }.let { text(it) }
            click(cell!!)
            assertTrue("${texts(decor)}", settle(chain, decor) { texts(decor).contains("Schedule list title($shown)") })
            click(nodes(decor).first { c -> c.config.getOrNull(SemanticsActions.OnClick) != null && nodes(c).any { text(it) == "Close" } })
            assertTrue("${texts(decor)}", settle(chain, decor) { texts(decor).none { it.startsWith("Schedule list title(") } })

            // The close goes back to the grid.
            click(nodes(decor).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .minBy { it.positionInRoot.x + it.positionInRoot.y })
            assertTrue("${texts(decor)}", settle(chain, decor) { texts(decor).contains("Edit") && !texts(decor).contains("Statistic type 1") })
        }
    }
}
