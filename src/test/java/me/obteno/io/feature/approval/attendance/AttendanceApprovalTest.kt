package me.obteno.io.feature.approval.attendance

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.dashboard.entity.AttendanceReportParams
import app.navigation.approval.ApprovalNavigationImpl
import app.result.LoadState
import app.text.DeviceInfo2
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import me.obteno.core.common.legacy_config.exception.attendance.ExistsModificationRequestException
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.repository.remote.AttendanceRemoteDataSource
import me.obteno.domain.ext.me.obteno.io.shared.approval.GroupViewType
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.domain.usecase.approval.GetPendingAttendanceRequests
import me.obteno.domain.usecase.attendance.GetAttendanceTraceModificationRequestDetail
import me.obteno.domain.usecase.attendance.RequestAttendanceTraceModification
import me.obteno.domain.usecase.attendance.CreateAttendanceTrace
import me.obteno.domain.usecase.attendance.WorkplaceForm
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceType
import me.obteno.io.StartChain
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.feature.attendance.request.punchout.RequestPunchOutActivity
import me.obteno.io.shared.attendance.ReportData
import me.obteno.io.architecture.data.source.UserDataSource
import me.obteno.io.architecture.data.source.remote.UserRemoteDataSource
import me.obteno.io.net.data.StaffState
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.net.NET
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A staff member's modification request and its approval: the staff member asks, through
 * the trace edit's request (RequestAttendanceTraceModification), to move a day's punch-out; the
 * manager finds it among the waiting attendance requests (GetPendingAttendanceRequests, the approval
 * list's call), opens it in AttendanceApprovalActivity the way ApprovalNavigationImpl does, and
 * approves it there; the record then holds the new time. A record with a waiting request takes no
 * second one, and the screen's reject stays off without a reason. Then the manager handles the
 * seed's punch-out creation requests. Last, the staff member asks for a forgotten punch-out from the
 * request page the staff home opens, and the manager approves it.
 *
 * Both cases share one start: Compose's main-thread dispatcher (AndroidUiDispatcher) is a static
 * that outlives a test, while Robolectric clears the looper and the Choreographer between tests; a
 * dispatch still pending when one test ends then never runs, and a second test's screens never
 * recompose.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PunchTest.ShadowLocationServices::class])
class AttendanceApprovalTest {

    private fun signIn(chain: StartChain, email: String, password: String): AccountActivity {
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

    private fun nodes(activity: Activity) =
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** The clickable node around the text. */
    private fun button(activity: Activity, text: String): SemanticsNode {
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        return generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /** The early leaves the manager's overview counts on the day. */
    private fun earlyLeaves(day: String): Int = runBlocking {
        val states = me.obteno.domain.usecase.attendance.GetAttendanceReportUseCase(
            me.obteno.data.network.repository.DashboardRepository(me.obteno.data.network.repository.remote.LeaderRemoteDataSource())
        )(AttendanceReportParams(date = day)).toList()
        (states.last() as LoadState.Success<ReportData>).data.earlyCnt
    }

    @Test
    fun modificationAndPunchOutRequestsReachTheManagerWhoseDecisionChangesTheRecords() {
        StartChain().use { chain ->
            val staffPhone = DeviceInfo2.getUuid(chain.app)
            val manager = theStaffRequestReachesTheManagerWhoseApprovalChangesTheRecord(chain)
            punchOutRequestsAreApprovedOrRejectedWithAReason(chain, manager)
            theStaffAsksForAForgottenPunchOutWhichTheManagerApproves(chain, staffPhone)
            aDayLeftOpenAtItsLastMinuteIsAskedToCloseAtMidnight(chain, staffPhone)
        }
    }

    private fun theStaffRequestReachesTheManagerWhoseApprovalChangesTheRecord(chain: StartChain): AccountActivity {
        signIn(chain, "staff@example.com", "staff-pass-1")
        val staffSide = RequestAttendanceTraceModification(AttendanceRepository(AttendanceRemoteDataSource()))
        // 2024-01-04: the staff member punched out at 17:30 and asks for 18:00.
        runBlocking {
            staffSide(RequestAttendanceTraceModification.RequestValues(
                recordId = 2002, requestDateTime = DateTime(2024, 1, 4, 18, 0), createReason = "Closed the register"))
        }
        // 2024-01-03's punch-out already has a waiting request: a second one is refused.
        val second = runCatching {
            runBlocking {
                staffSide(RequestAttendanceTraceModification.RequestValues(
                    recordId = 2001, requestDateTime = DateTime(2024, 1, 3, 18, 40), createReason = "Again"))
            }
        }.exceptionOrNull()
        assertTrue(second.toString(), second is ExistsModificationRequestException)

        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
        val manager = signIn(chain, "manager@example.com", "manager-pass-1")
        assertEquals(1, earlyLeaves("2024-01-04"))
        val pending = runBlocking {
            GetPendingAttendanceRequests(AttendanceRepository(AttendanceRemoteDataSource()))(
                GetPendingAttendanceRequests.RequestValues(
                    startDate = null, endDate = null, userIds = emptyList(), groupIds = emptyList(),
                    positionIds = emptyList(), userGradeIds = emptyList(),
                    groupViewType = GroupViewType.MY_ALL_GROUP, requestType = null, page = 0))
        }
        // The seed's three waiting requests and the new one, newest first.
        assertEquals(4, pending.totalCount)
        val request = pending.requests.first()
        assertEquals(AttendanceTraceModificationRequestType.PUNCH_OUT_MOD, request.requestType)
        assertEquals("U0001", request.user.userId)
        assertEquals(DateTime(2024, 1, 4, 0, 0).toLocalDate(), request.schDate.toLocalDate())

        // Opened as the approval list opens it.
        val launcher = manager.activityResultRegistry.register("approval", ActivityResultContracts.StartActivityForResult()) { }
        ApprovalNavigationImpl().navigateAttendanceRequestDetailForResult(
            manager, launcher, request.requestType, request.requestId, "2024-01-04", true)
        val intent = generateSequence { chain.nextStarted(30_000) }
            .first { it.component?.className == AttendanceApprovalActivity::class.java.name }
        val screen = Robolectric.buildActivity(AttendanceApprovalActivity::class.java, intent).setup().get()
        val approve = manager.getString(me.obteno.io.cps.R.string.approve)
        assertTrue(chain.waitFor { chain.idle(); texts(screen).contains(approve) })
        assertTrue(texts(screen).toString(), texts(screen).contains("Closed the register"))

        // Without a reason the reject button stays off.
        val reject = button(screen, manager.getString(me.obteno.io.cps.R.string.reject))
        assertTrue(reject.config.getOrNull(SemanticsProperties.Disabled) != null)

        button(screen, approve).config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(chain.waitFor { chain.idle(); screen.isFinishing })

        // The request is approved and the day's punch-out is now 18:00: no early leave that day.
        val detail = runBlocking {
            GetAttendanceTraceModificationRequestDetail(AttendanceRepository(AttendanceRemoteDataSource()))(
                GetAttendanceTraceModificationRequestDetail.RequestDetailParams(request.requestId))
        }
        assertEquals(AttendanceTraceModificationRequestStatus.APPROVE, detail.status)
        assertEquals(DateTime(2024, 1, 4, 18, 0).toLocalDateTime(), detail.process!!.processedRecord!!.time!!.toLocalDateTime())
        assertEquals(0, earlyLeaves("2024-01-04"))

        // The staff member's first week of January as the work history reads it
        // (loadUserAttendanceHistories): seven days, five scheduled, three worked, and the
        // 4th now ends at 18:00, no early leave left.
        var week: StaffState.BODY? = null
        UserRemoteDataSource.getInstance().loadUserAttendanceHistories(
            hashMapOf<String, Any>("USER_ID" to "U0001", "START_DATE" to "2024-01-01", "END_DATE" to "2024-01-07"),
            object : UserDataSource.LoadUserAttendanceHistoriesCallback {
                override fun onAttendanceLoaded(attendance: StaffState.BODY) { week = attendance }
                override fun onError(message: String) {}
            })
        assertTrue(chain.waitFor { week != null })
        assertEquals(7, week!!.attendanceDatas.size)
        assertEquals("2024-01-04 18:00", week!!.attendanceDatas.first { it.SCH_DATE == "2024-01-04" }.QUITTING_TIME)
        assertEquals(5, week!!.reportData.TARGET_CNT)
        assertEquals(3, week!!.reportData.TODAY_WORKER_CNT)
        assertEquals(2, week!!.reportData.NOSHOW_CNT)
        assertEquals(0, week!!.reportData.EARLY_CNT)
        return manager
    }

    /** The working and punched-out members the manager's overview counts on the day. */
    private fun workingAndOut(day: String): Pair<Int, Int> = runBlocking {
        val states = me.obteno.domain.usecase.attendance.GetAttendanceReportUseCase(
            me.obteno.data.network.repository.DashboardRepository(me.obteno.data.network.repository.remote.LeaderRemoteDataSource())
        )(AttendanceReportParams(date = day)).toList()
        (states.last() as LoadState.Success<ReportData>).data.let { it.workingCnt to it.punchOutCnt }
    }

    private fun openRequest(chain: StartChain, manager: AccountActivity, requestId: Int, schDate: String): Activity {
        val launcher = manager.activityResultRegistry.register("approval$requestId", ActivityResultContracts.StartActivityForResult()) { }
        ApprovalNavigationImpl().navigateAttendanceRequestDetailForResult(
            manager, launcher, AttendanceTraceModificationRequestType.PUNCH_OUT_CREATION, requestId, schDate, true)
        val intent = generateSequence { chain.nextStarted(30_000) }
            .first { it.component?.className == AttendanceApprovalActivity::class.java.name }
        return Robolectric.buildActivity(AttendanceApprovalActivity::class.java, intent).setup().get()
    }

    /**
     * The seed's punch-out creation requests (checks left open on 2024-01-08 and 01-09): approving
     * one punches the staff member out at the time asked for; rejecting needs a reason, and then
     * punches out at the time the manager sets on the reject screen.
     */
    private fun punchOutRequestsAreApprovedOrRejectedWithAReason(chain: StartChain, manager: AccountActivity) {
        val approve = manager.getString(me.obteno.io.cps.R.string.approve)
        val rejectText = manager.getString(me.obteno.io.cps.R.string.reject)
        assertEquals(1 to 0, workingAndOut("2024-01-08"))

        val first = openRequest(chain, manager, 2103, "2024-01-08")
        assertTrue(chain.waitFor { chain.idle(); texts(first).contains(approve) })
        assertTrue(texts(first).toString(), texts(first).contains("Forgot to punch out"))
        button(first, approve).config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(chain.waitFor { chain.idle(); first.isFinishing })
        assertEquals(0 to 1, workingAndOut("2024-01-08"))

        val second = openRequest(chain, manager, 2104, "2024-01-09")
        assertTrue(chain.waitFor { chain.idle(); texts(second).contains(rejectText) })
        button(second, rejectText).config[SemanticsActions.OnClick].action!!.invoke()
        // The reject screen: its button stays off until a reason is typed.
        assertTrue(chain.waitFor {
            chain.idle()
            nodes(second).any { it.config.getOrNull(SemanticsActions.SetText) != null } &&
                !texts(second).contains(approve) && texts(second).count { it == rejectText } == 1
        })
        val rejectButton = { button(second, rejectText) }
        assertTrue(rejectButton().config.getOrNull(SemanticsProperties.Disabled) != null)
        nodes(second).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Left at six, as scheduled"))
        chain.idle()
        assertTrue(rejectButton().config.getOrNull(SemanticsProperties.Disabled) == null)
        rejectButton().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(chain.waitFor { chain.idle(); second.isFinishing })

        val rejected = runBlocking {
            GetAttendanceTraceModificationRequestDetail(AttendanceRepository(AttendanceRemoteDataSource()))(
                GetAttendanceTraceModificationRequestDetail.RequestDetailParams(2104))
        }
        assertEquals(AttendanceTraceModificationRequestStatus.REJECT, rejected.status)
        assertEquals("Left at six, as scheduled", rejected.process!!.reason)
        // The reject screen starts from the time asked for: the day is closed at 18:20.
        assertEquals(DateTime(2024, 1, 9, 18, 20).toLocalDateTime(), rejected.process!!.processedRecord!!.time!!.toLocalDateTime())
        assertEquals(0 to 1, workingAndOut("2024-01-09"))
    }

    /** The node holding the text, for a click on it or its clickable parent. */
    private fun click(activity: Activity, text: String) =
        button(activity, text).config[SemanticsActions.OnClick].action!!.invoke()

    /** The text fields of the window's composition, in order. */
    private fun fields(view: View) = roots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /**
     * The staff home's showRequestPunchOut for an open attendance of another day (punched in at
     * [attendanceTime]), with the launcher its card remembers (Compose's holder is internal): the
     * request screen on its select page.
     */
    private fun openPunchOutRequest(chain: StartChain, staff: AccountActivity, attendanceTime: DateTime): Activity {
        val holder = Class.forName("androidx.activity.compose.ActivityResultLauncherHolder")
            .getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        holder.javaClass.getMethod("setLauncher", ActivityResultLauncher::class.java).invoke(
            holder, staff.activityResultRegistry.register("punchOut", ActivityResultContracts.StartActivityForResult()) { })
        val launcher = ManagedActivityResultLauncher::class.java.constructors.first()
            .newInstance(holder, mutableStateOf(ActivityResultContracts.StartActivityForResult()))
        Class.forName("me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardKt").methods
            .first { it.name == "showRequestPunchOut" }
            .invoke(null, launcher, staff, attendanceTime, "SELECT", null)
        val intent = generateSequence { chain.nextStarted(30_000) }
            .first { it.component?.className == RequestPunchOutActivity::class.java.name }
        return Robolectric.buildActivity(RequestPunchOutActivity::class.java, intent).setup().get()
    }

    /**
     * The staff member forgot to punch out on 2024-01-10 (punched in at 09:02). The staff home's
     * showRequestPunchOut (its answer to an open attendance of another day) opens the request on its
     * select page; asking for the punch-out opens the request page at the day's scheduled end,
     * 18:00. Saving stays off without a reason; the time popup moves it to 18:40 and a reason is
     * typed. The manager finds the request among the waiting ones and approves it in
     * AttendanceApprovalActivity: the staff member is punched out at 18:40.
     */
    private fun theStaffAsksForAForgottenPunchOutWhichTheManagerApproves(chain: StartChain, staffPhone: String) {
        // Back on the staff member's phone: its id.
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, staffPhone)
        val staff = signIn(chain, "staff@example.com", "staff-pass-1")
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(chain.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 37.4979
                longitude = 127.0276
                accuracy = 10f
                time = System.currentTimeMillis()
            })

        val screen = openPunchOutRequest(chain, staff, DateTime(2024, 1, 10, 9, 2))

        val ask = staff.getString(me.obteno.io.cps.R.string.punch_out_creation)
        val save = staff.getString(me.obteno.io.cps.R.string.save)
        assertTrue(chain.waitFor { chain.idle(); texts(screen).contains(ask) })
        click(screen, ask)
        assertTrue(chain.waitFor { chain.idle(); texts(screen).contains(save) })
        assertTrue(texts(screen).toString(), texts(screen).contains("2024.01.10(Wed) 18:00"))
        // No reason yet: the request can't be sent.
        assertTrue(button(screen, save).config.getOrNull(SemanticsProperties.Disabled) != null)

        click(screen, "2024.01.10(Wed) 18:00")
        assertTrue(chain.waitFor { chain.idle(); ShadowDialog.getLatestDialog()?.isShowing == true })
        val popup = ShadowDialog.getLatestDialog()
        val (hour, minute) = fields(popup.window!!.decorView)
        hour.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("18"))
        minute.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("40"))
        chain.idle()
        roots(popup.window!!.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == staff.getString(me.obteno.io.cps.R.string.ok) } == true }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(chain.waitFor { chain.idle(); texts(screen).contains("2024.01.10(Wed) 18:40") })

        fields(screen.window.decorView).single().config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("Left at 18:40, phone was out of battery"))
        chain.idle()
        assertTrue(button(screen, save).config.getOrNull(SemanticsProperties.Disabled) == null)
        click(screen, save)
        assertTrue(chain.waitFor { chain.idle(); screen.isFinishing })

        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
        val manager = signIn(chain, "manager@example.com", "manager-pass-1")
        // The day is still open: the staff member counts as working.
        assertEquals(1 to 0, workingAndOut("2024-01-10"))
        val pending = runBlocking {
            GetPendingAttendanceRequests(AttendanceRepository(AttendanceRemoteDataSource()))(
                GetPendingAttendanceRequests.RequestValues(
                    startDate = null, endDate = null, userIds = emptyList(), groupIds = emptyList(),
                    positionIds = emptyList(), userGradeIds = emptyList(),
                    groupViewType = GroupViewType.MY_ALL_GROUP, requestType = null, page = 0))
        }
        val request = pending.requests.first()
        assertEquals(AttendanceTraceModificationRequestType.PUNCH_OUT_CREATION, request.requestType)
        assertEquals("U0001", request.user.userId)
        val approval = openRequest(chain, manager, request.requestId, "2024-01-10")
        val approve = manager.getString(me.obteno.io.cps.R.string.approve)
        assertTrue(chain.waitFor { chain.idle(); texts(approval).contains(approve) })
        assertTrue(texts(approval).toString(), texts(approval).contains("Left at 18:40, phone was out of battery"))
        click(approval, approve)
        assertTrue(chain.waitFor { chain.idle(); approval.isFinishing })

        val approved = runBlocking {
            GetAttendanceTraceModificationRequestDetail(AttendanceRepository(AttendanceRemoteDataSource()))(
                GetAttendanceTraceModificationRequestDetail.RequestDetailParams(request.requestId))
        }
        assertEquals(AttendanceTraceModificationRequestStatus.APPROVE, approved.status)
        assertEquals(DateTime(2024, 1, 10, 18, 40).toLocalDateTime(), approved.process!!.processedRecord!!.time!!.toLocalDateTime())
        assertEquals(0 to 1, workingAndOut("2024-01-10"))
    }

    /**
     * The manager entered the staff member's punch-in of 2024-01-11 at 23:59, after the day's
     * scheduled end, and nothing after it: the forgotten punch-out's request page starts at the
     * next minute, 00:00 of 2024-01-12.
     */
    private fun aDayLeftOpenAtItsLastMinuteIsAskedToCloseAtMidnight(chain: StartChain, staffPhone: String) {
        // The manager (signed in last) creates it as the trace edit does.
        runBlocking {
            CreateAttendanceTrace(AttendanceRepository(AttendanceRemoteDataSource()))(CreateAttendanceTrace.RequestValues(
                type = AttendanceTraceType.ATTENDANCE, userId = "U0001", schDate = "2024-01-11", isCreatePastRecord = true,
                attendance = CreateAttendanceTrace.AttendanceForm(WorkplaceForm("Forgot the phone", "23:59", "W0001"), null)))
        }
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, staffPhone)
        val staff = signIn(chain, "staff@example.com", "staff-pass-1")
        val screen = openPunchOutRequest(chain, staff, DateTime(2024, 1, 11, 23, 59))
        val ask = staff.getString(me.obteno.io.cps.R.string.punch_out_creation)
        assertTrue(chain.waitFor { chain.idle(); texts(screen).contains(ask) })
        click(screen, ask)
        assertTrue(chain.waitFor { chain.idle(); texts(screen).contains(staff.getString(me.obteno.io.cps.R.string.save)) })
        assertTrue(texts(screen).toString(), texts(screen).contains("2024.01.12(Fri) 00:00"))
    }
}
