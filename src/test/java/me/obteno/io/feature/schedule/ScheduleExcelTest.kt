package me.obteno.io.feature.schedule

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.text.DeviceInfo2
import app.util.ServerClock
import calendar.CalendarDates
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.repository.remote.ScheduleRemoteDataSource
import me.obteno.domain.usecase.schedule.CheckRuleSchedules
import me.obteno.domain.usecase.schedule.GetUserSchedule
import me.obteno.domain.usecase.schedule.GetUserSchedules
import me.obteno.io.StartChain
import me.obteno.io.cps.R
import me.obteno.io.feature.schedule.common.ScheduleCommonActivity
import me.obteno.io.feature.schedule.excel.ExcelMode
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.remote.CommonRemoteDataSource
import me.obteno.io.architecture.leave.domain.usecase.RequestLeave
import me.obteno.io.net.NET
import me.obteno.io.util.FuncSet
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore
import schedule.navigation.ScheduleNavigationImpl

/**
 * The leader's rostering grid (ScheduleExcelActivity, opened as the leader menu's entry opens it,
 * ScheduleNavigationImpl.navigateScheduleExcelActivity): in the edit mode the manager picks a day
 * in the staff member's row and a template of the member's group; the day shows it, and the
 * confirm checks the edits (api/v2/schedule/check-valid-schedules) and saves them
 * (api/v2/schedule/update-schedules), after which the grid (back in its view mode) and the
 * backend's day schedules have the template. A day the member has asked leave for overlaps the
 * template put on it: the confirm shows the schedule check's warning and nothing is saved. A
 * template the manager added for the own group in the schedule settings (ScheduleCommonActivity)
 * is listed there, offered on the manager's own day in the grid and saved there. Late shifts on a weekend pass the schedule check but take the
 * member's week past the work policy's assignable hours: the assignment rules' warning shows
 * (api/v2/schedule/check-rule-schedules) and nothing is saved. The staff member's calendar then has
 * the late shift. The rules' check also finds too little rest between two days.
 */
// A screen wide and tall enough for the grid's six weeks and its rows: the LazyTable composes only
// the cells in sight.
@Config(qualifiers = "w2600dp-h2800dp")
@RunWith(RobolectricTestRunner::class)
class ScheduleExcelTest {

    private fun signIn(chain: StartChain, email: String, password: String, phone: String): AccountActivity {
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

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(view: View) = roots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun text(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

    private fun texts(view: View) = nodes(view).map { text(it) }.filter { it.isNotEmpty() }

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    private fun clickText(activity: Activity, label: String) =
        click(nodes(activity.window.decorView).first { text(it) == label && it.config.getOrNull(SemanticsActions.OnClick) != null })

    /**
     * The grid's cells in [name]'s row, in day order: the tappable nodes level with the name and
     * right of its cell (by their positions in the root).
     */
    private fun row(activity: Activity, name: String): List<SemanticsNode> {
        val all = nodes(activity.window.decorView)
        val label = all.first { text(it) == name }
        val middle = label.positionInRoot.y + label.size.height / 2f
        val right = label.positionInRoot.x + label.size.width
        return all.filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.positionInRoot.x >= right &&
                it.positionInRoot.y <= middle && it.positionInRoot.y + it.size.height >= middle
        }.sortedBy { it.positionInRoot.x }
    }

    /** A grid cell's text: the texts of the cell's node and of the nodes in it. */
    private fun cell(node: SemanticsNode): String = nodes(node).map { text(it) }.filter { it.isNotEmpty() }.joinToString("\n")

    /** The latest dialog while it shows (the check's progress dialog until the answer's dialog replaces it). */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, view: () -> View, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(view()).forEach { it.measureAndLayoutForTest() }
        done()
    }

    private fun schedule(userId: String, day: DateTime): ScheduleData = runBlocking {
        GetUserSchedules(ScheduleRepository(ScheduleRemoteDataSource()))(
            GetUserSchedules.SchedulesRequestValues(userId, day, day)).single()
    }

    /** The signed-in staff member's leave request of [day], as the leave request screen sends it (RequestLeave's parts). */
    private fun requestLeave(day: DateTime): Boolean {
        val request = RequestLeave.Request("LT01", null, listOf(ScheduleData().apply {
            SCH_DATE = day.toString("yyyy-MM-dd")
            SCH_IS_HALF_LEAVE = "0"
        }), null)
        val done = CountDownLatch(1)
        var ok = false
        CommonRemoteDataSource.getInstance().requestLeave(request.toPartMap(), request.toFileParts(), object : CommonDataSource.RequestCallback {
            override fun onSuccess() { ok = true; done.countDown() }
            override fun onError(message: String?) { done.countDown() }
        })
        done.await(30, TimeUnit.SECONDS)
        return ok
    }

    /** Whether the edit mode's template row offers the late shift (a tappable node of its name). */
    private fun lateShiftChip(activity: Activity) =
        nodes(activity.window.decorView).any { text(it) == "Late shift" && it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** Taps the lowest tappable node with [label]: the edit mode's template row lies under the grid. */
    private fun clickLowest(activity: Activity, label: String) =
        click(nodes(activity.window.decorView).filter { text(it) == label && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .maxBy { it.positionInRoot.y })

    /** Taps the tappable node holding [label] (the node itself or the row around it), once it is enabled. */
    private fun tapLabel(chain: StartChain, activity: Activity, label: String) {
        val decor = { activity.window.decorView }
        val target = {
            nodes(decor()).lastOrNull { text(it) == label }?.let { node ->
                generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            }?.takeIf { it.config.getOrNull(SemanticsProperties.Disabled) == null }
        }
        assertTrue("\"$label\" in ${texts(decor())}", settle(chain, decor) { target() != null })
        click(target()!!)
        settle(chain, decor) { true }
    }

    @Test
    fun theManagerSetsAStaffDayWithATemplateAndAnOverlappingDayGetsTheWarning() {
        StartChain().use { chain ->
            val month = ServerClock.now().withDayOfMonth(1).withTimeAtStartOfDay()
            val days = CalendarDates.getDaysOf(ServerClock.now())
            // Two weekdays of this month away from the seed's leave days (today -3, -2, +10, +20):
            // the Wednesday gets the late shift, the staff member asks leave for the Thursday.
            val today = ServerClock.now().withTimeAtStartOfDay()
            val seedLeave = listOf(-3, -2, 10, 20).map { today.plusDays(it).toLocalDate() }
            val wednesday = (0 until month.dayOfMonth().maximumValue - 1).map { month.plusDays(it) }.first {
                it.dayOfWeek == DateTimeConstants.WEDNESDAY &&
                    it.toLocalDate() !in seedLeave && it.plusDays(1).toLocalDate() !in seedLeave
            }
            val thursday = wednesday.plusDays(1)
            // A weekend of this month away from them, in a week other than theirs.
            val saturday = (0 until month.dayOfMonth().maximumValue - 1).map { month.plusDays(it) }.first {
                it.dayOfWeek == DateTimeConstants.SATURDAY && it.toLocalDate() !in seedLeave &&
                    it.plusDays(1).toLocalDate() !in seedLeave && it.weekOfWeekyear != wednesday.weekOfWeekyear
            }
            val sunday = saturday.plusDays(1)
            signIn(chain, "staff@example.com", "staff-pass-1", "staff-phone")
            assertTrue(requestLeave(thursday))

            val manager = signIn(chain, "manager@example.com", "manager-pass-1", "leader-phone")
            // The manager adds an "etc" template for the own group (Head Office) in the schedule
            // settings (the leader menu's entry, ScheduleCommonActivity): the template setting lists it.
            ScheduleNavigationImpl().navigateScheduleSetting(manager)
            val settings = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCommonActivity }, 30_000)
            assertTrue(settings is ScheduleCommonActivity)
            tapLabel(chain, settings, settings.getString(R.string.schedule_setting_template))
            tapLabel(chain, settings, settings.getString(R.string.sch_tmpl_add_title))
            tapLabel(chain, settings, settings.getString(R.string.schedule_type_etc))
            val field = { nodes(settings.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null } }
            assertTrue(settle(chain, { settings.window.decorView }) { runCatching { field() }.isSuccess })
            field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Stocktaking"))
            tapLabel(chain, settings, settings.getString(R.string.save))
            assertTrue("${texts(settings.window.decorView)}", settle(chain, { settings.window.decorView }) {
                texts(settings.window.decorView).contains("Stocktaking") &&
                    !texts(settings.window.decorView).contains(settings.getString(R.string.sch_tmpl_name))
            })
            settings.finish()

            ScheduleNavigationImpl().navigateScheduleExcelActivity(manager)
            val grid = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleExcelActivity }, 30_000)
            assertTrue(grid is ScheduleExcelActivity)
            val decor = { grid.window.decorView }
            assertTrue("${texts(decor())}", settle(chain, decor) { texts(decor()).contains("Staff Kim") && row(grid, "Staff Kim").size == days.size })
            assertEquals("Day shift", cell(row(grid, "Staff Kim")[days.indexOf(wednesday)]))

            // The next month's grid and back: the title names the shown six weeks.
            val next = CalendarDates.getDaysOf(month.plusMonths(1))
            clickText(grid, ">")
            assertTrue("${texts(decor())}", settle(chain, decor) { texts(decor()).any { it.startsWith(next.first().toString("yyyy.MM.dd")) } })
            // Its days head the rows: the last of them stands over the last cell of the member's row.
            assertTrue("${texts(decor())}", settle(chain, decor) {
                val cells = row(grid, "Staff Kim")
                cells.size == next.size && nodes(decor()).any {
                    text(it) == next.last().dayOfMonth.toString() && it.positionInRoot.y < cells.last().positionInRoot.y &&
                        it.positionInRoot.x >= cells.last().positionInRoot.x &&
                        it.positionInRoot.x < cells.last().positionInRoot.x + cells.last().size.width
                }
            })
            clickText(grid, "<")
            assertTrue("${texts(decor())}", settle(chain, decor) {
                texts(decor()).any { it.startsWith(days.first().toString("yyyy.MM.dd")) } && row(grid, "Staff Kim").size == days.size
            })

            // The edit mode: the day tapped, the group's late shift picked, then confirmed.
            clickText(grid, "Edit")
            assertTrue(settle(chain, decor) { texts(decor()).contains("Confirm") })
            click(row(grid, "Staff Kim")[days.indexOf(wednesday)])
            assertTrue("${texts(decor())}", settle(chain, decor) { texts(decor()).count { it == "Late shift" } == 1 })
            clickLowest(grid, "Late shift")
            assertTrue("${texts(decor())}", settle(chain, decor) { cell(row(grid, "Staff Kim")[days.indexOf(wednesday)]) == "Late shift" })
            clickText(grid, "Confirm")

            // Saved: the grid is back in its view mode with the late shift, and the backend has it.
            assertTrue("${texts(decor())}", settle(chain, decor) {
                texts(decor()).contains("Edit") && cell(row(grid, "Staff Kim")[days.indexOf(wednesday)]) == "Late shift"
            })
            assertEquals(listOf("Late shift", "13:00"), schedule("U0001", wednesday).let { listOf(it.TMPL_NAME, it.SCH_ATTENDANCE_TIME) })

            // The template the manager added in the settings is among the manager's day's templates
            // and is saved on it.
            clickText(grid, "Edit")
            assertTrue(settle(chain, decor) { texts(decor()).contains("Confirm") })
            click(row(grid, "Manager Lee")[days.indexOf(wednesday)])
            assertTrue("${texts(decor())}", settle(chain, decor) {
                texts(decor()).containsAll(listOf("Office hours", "Stocktaking")) && !texts(decor()).contains("Training")
            })
            clickLowest(grid, "Stocktaking")
            assertTrue(settle(chain, decor) { cell(row(grid, "Manager Lee")[days.indexOf(wednesday)]) == "Stocktaking" })
            clickText(grid, "Confirm")
            assertTrue("${texts(decor())}", settle(chain, decor) {
                texts(decor()).contains("Edit") && cell(row(grid, "Manager Lee")[days.indexOf(wednesday)]) == "Stocktaking"
            })
            assertEquals(listOf("Stocktaking", "9"), schedule("U0002", wednesday).let { listOf(it.TMPL_NAME, it.SCH_TYPE) })

            // Late shifts on a weekend take the staff member's week past the work policy's 52
            // assignable hours (seed-ot.json, Store shifts): the confirm passes the schedule check
            // and shows the assignment rules' warning with the member and the rule; nothing is
            // saved, and leaving the edit mode drops the edits.
            clickText(grid, "Edit")
            assertTrue(settle(chain, decor) { texts(decor()).contains("Confirm") })
            listOf(saturday, sunday).forEach { day ->
                click(row(grid, "Staff Kim")[days.indexOf(day)])
                assertTrue(settle(chain, decor) { lateShiftChip(grid) })
                clickLowest(grid, "Late shift")
                assertTrue(settle(chain, decor) { cell(row(grid, "Staff Kim")[days.indexOf(day)]) == "Late shift" })
            }
            clickText(grid, "Confirm")
            // The check's progress dialog (LoadingDialog, no text) shows first: the warning is the
            // latest showing dialog once it has the texts.
            var ruleWarning: Dialog? = null
            val ruled = { shownDialog()?.window?.decorView ?: decor() }
            val ruleShown = settle(chain, ruled) {
                ruleWarning = shownDialog()
                ruleWarning != null && texts(ruled()).containsAll(listOf("Staff Kim", "Weekly working hours"))
            }
            assertTrue("${texts(ruled())}", ruleShown)
            assertEquals("Day off", schedule("U0001", saturday).TMPL_NAME)
            ruleWarning!!.dismiss()
            // The top bar's close leaves the edit mode.
            click(nodes(decor()).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .minBy { it.positionInRoot.x + it.positionInRoot.y })
            assertTrue("${texts(decor())}", settle(chain, decor) {
                texts(decor()).contains("Edit") && cell(row(grid, "Staff Kim")[days.indexOf(saturday)]) == "Day off"
            })

            // The Thursday the staff member asked leave for: the late shift put on it overlaps the
            // leave, so the confirm shows the schedule check's warning and nothing is saved.
            clickText(grid, "Edit")
            assertTrue(settle(chain, decor) { texts(decor()).contains("Confirm") })
            click(row(grid, "Staff Kim")[days.indexOf(thursday)])
            assertTrue(settle(chain, decor) { texts(decor()).any { it == "Late shift" } && texts(decor()).contains("Confirm") })
            clickLowest(grid, "Late shift")
            assertTrue(settle(chain, decor) { cell(row(grid, "Staff Kim")[days.indexOf(thursday)]) == "Late shift" })
            clickText(grid, "Confirm")
            var warning: Dialog? = null
            val warned = { shownDialog()?.window?.decorView ?: decor() }
            val warningShown = settle(chain, warned) {
                warning = shownDialog()
                warning != null && texts(warned()).contains("Schedule validation failed") &&
                    texts(warned()).any { it.startsWith(thursday.toString("yyyy.MM.dd")) }
            }
            assertTrue("${texts(warned())}", warningShown)
            assertEquals("Day shift", schedule("U0001", thursday).TMPL_NAME)
            warning!!.dismiss()
            grid.finish()

            // The staff member's calendar (the staff menu's schedule entry) has the late shift on the Wednesday.
            val account = signIn(chain, "staff@example.com", "staff-pass-1", "staff-phone")
            ScheduleNavigationImpl().navigateScheduleCalendarActivity(account, FuncSet.getWorkPolicy())
            val calendar = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCalendarActivity }, 30_000)
            assertTrue(calendar is ScheduleCalendarActivity)
            val calendarDecor = { calendar.window.decorView }
            val monthCells = { nodes(calendar.window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .map { n -> nodes(n).map { text(it) }.filter { it.isNotEmpty() } }
                .filter { it.isNotEmpty() && it.first().toIntOrNull() != null } }
            assertTrue("${monthCells()}", settle(chain, calendarDecor) {
                monthCells().size == days.size && monthCells()[days.indexOf(wednesday)] == listOf(wednesday.dayOfMonth.toString(), "Late shift")
            })

            // The rules' other check (the app's request, CheckRuleSchedules): a Monday's work to
            // 23:30 leaves 9.5 hours' rest before Tuesday's day shift; a Monday to 18:00 breaks none.
            val monday = month.plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY)
            fun check(quitting: String) = runBlocking {
                ScheduleRepository(ScheduleRemoteDataSource()).checkRuleSchedules(CheckRuleSchedules.RequestValues("U0001", listOf(
                    ScheduleData().apply {
                        SCH_DATE = monday.toString("yyyy-MM-dd")
                        SCH_TYPE = "1"
                        SCH_ATTENDANCE_TIME = "14:00"
                        SCH_QUITTING_TIME = quitting
                        SCH_BREAK_TIME = "01:00"
                    })).toRequest())
            }
            val late = check("23:30")
            assertEquals("U0001", late.violationUser.userId)
            assertEquals(listOf("REST_TIME"), late.violationsByRule.map { it.ruleId })
            assertEquals(monday.toString("yyyy-MM-dd"), late.violationsByRule.single().violations.single().validationStartDate)
            assertEquals("Rest 9h 30m", late.violationsByRule.single().violations.single().violationCountMessage)
            assertTrue(check("18:00").violationsByRule.isEmpty())

            // A saved search of no one (the user search with an empty list): the grid has no rows,
            // and its Edit still enters the edit mode.
            val again = signIn(chain, "manager@example.com", "manager-pass-1", "leader-phone")
            PreferenceStore.getInstance().putString("DB_KEY_SCHEDULE_EXCEL_FILTER_TYPE", "\"USER\"")
            PreferenceStore.getInstance().putString("DB_KEY_SCHEDULE_EXCEL_FILTER_USER_LIST", "[]")
            ScheduleNavigationImpl().navigateScheduleExcelActivity(again)
            val empty = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleExcelActivity }, 30_000) as ScheduleExcelActivity
            val emptyDecor = { empty.window.decorView }
            assertTrue("${texts(emptyDecor())}", settle(chain, emptyDecor) {
                texts(emptyDecor()).contains("Edit") && !empty.viewModelOf().loadingState.value
            })
            assertTrue(empty.viewModelOf().uiState.value.users.isEmpty())
            clickText(empty, "Edit")
            assertTrue("${texts(emptyDecor())}", settle(chain, emptyDecor) {
                texts(emptyDecor()).contains("Confirm") && empty.viewModelOf().excelModeState.value == ExcelMode.EDIT
            })
        }
    }

    @Test
    fun aSecondMembersScheduleOfTheSameDayIsTheirOwn() {
        StartChain().use { chain ->
            signIn(chain, "manager@example.com", "manager-pass-1", "leader-phone")
            // One repository, as the app's screens share it: the staff member's day first, then the manager's.
            val getUserSchedule = GetUserSchedule(ScheduleRepository(ScheduleRemoteDataSource()))
            val day = ServerClock.now().withTimeAtStartOfDay()
            val staff = runBlocking { getUserSchedule(GetUserSchedule.ScheduleRequest("U0001", day)) }
            val manager = runBlocking { getUserSchedule(GetUserSchedule.ScheduleRequest("U0002", day)) }
            assertEquals("U0001", staff!!.USER_ID)
            assertEquals("U0002", manager!!.USER_ID)
        }
    }
}
