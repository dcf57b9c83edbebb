package me.obteno.io.architecture.ot

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.OTLeaderMainBinding
import app.binding.ProductCardBinding2
import app.binding.ProfileBinding4
import app.binding.OtMainBinding
import app.binding.OtRequestBindingImpl
import app.text.DeviceInfo2
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.dialog2.OrderDetailDialog
import app.dialog2.RequestTimeDialog
import app.schedule.OTMainOt
import com.google.gson.JsonObject
import leader.status.LeaderMainStatus
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.ot.leader.OTLeaderMainFragment
import me.obteno.io.architecture.ot.request.OTRequestDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.util.FuncSet
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

/**
 * Overtime: from the staff menu's overtime entry (AppNavigator.openOvertime) the staff
 * member opens OTActivity, asks for two hours of overtime with a reason in the request dialog and
 * sees the request listed with the month's total; the leader's overtime screen lists it for the
 * day; laid out, both lists show their rows. Then the dialog's refusals: no reason, zero hours,
 * a time that overlaps a request. The phone keeps the company's time zone (Asia/Seoul), in which the
 * request dialog takes its day, so that the week listed holds that day at any hour.
 */
@RunWith(RobolectricTestRunner::class)
class OvertimeTest {
    private val phoneZone = TimeZone.getDefault()

    @Before
    fun companyZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"))
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Seoul"))
    }

    @After
    fun restorePhoneZone() {
        TimeZone.setDefault(phoneZone)
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(phoneZone))
    }

    private fun signIn(chain: StartChain, email: String, password: String): AccountActivity {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        return account
    }

    /** Opens the screen the navigator call starts. */
    private fun open(chain: StartChain, navigate: () -> Unit): Activity {
        navigate()
        val intent: Intent = generateSequence { chain.nextStarted(30_000) }
            .first { it.component?.className == OTActivity::class.java.name }
        return Robolectric.buildActivity(OTActivity::class.java, intent).setup().get().also { chain.screen(it) }
    }

    private fun mainFragment(activity: Activity) =
        (activity as OTActivity).supportFragmentManager.fragments.filterIsInstance<OTMainFragment>().first()

    /** The request button of the overtime screen opens the request dialog on today. */
    private fun openRequestDialog(chain: StartChain, main: OTMainFragment): OTRequestDialogFragment {
        (main.viewDataBinding as OtMainBinding).backButton.performClick()
        chain.idle()
        val dialog = main.childFragmentManager.fragments.filterIsInstance<OTRequestDialogFragment>().first()
        // The day's information (time still available) has loaded.
        assertTrue(chain.waitFor { dialog.viewModel.getDetailsVisible().value != null })
        return dialog
    }

    /** The start and end the time picker hands to the view model (LayoutContent). */
    private fun pickTimes(chain: StartChain, dialog: OTRequestDialogFragment, startHour: Int, endHour: Int) {
        val day = ServerTimeSync.getNow()
        dialog.viewModel.setTimeRange(day.withTime(startHour, 0, 0, 0), day.withTime(endHour, 0, 0, 0))
        chain.idle()
    }

    private fun typeReason(chain: StartChain, dialog: OTRequestDialogFragment, reason: String) {
        (dialog.viewDataBinding as OtRequestBindingImpl).noteEditText.setText(reason)
        chain.idle()
    }

    /** Robolectric draws no frames: [list] is measured and laid out here; its rows' bindings. */
    private fun laidOutRows(list: RecyclerView): List<ViewDataBinding?> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }
    }

    /** The requests the overtime screen lists. */
    private fun requests(main: OTMainFragment) = main.viewModel.calendarItems.value.orEmpty()
        .mapNotNull { (it as? OTMainOt)?.item as? OTW_REQUEST }

    /** Submits, and confirms the summary the dialog shows when the check passed. */
    private fun submitAndConfirm(chain: StartChain, dialog: OTRequestDialogFragment) {
        submit(chain, dialog)
        assertTrue(chain.waitFor { ShadowDialog.getLatestDialog() is OrderDetailDialog })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(chain.waitFor { !dialog.isAdded })
    }

    private fun submit(chain: StartChain, dialog: OTRequestDialogFragment) {
        (dialog.viewDataBinding as OtRequestBindingImpl).submitText.performClick()
        chain.idle()
    }

    @Test
    fun staffRequestsTwoHoursAndTheLeaderSeesIt() {
        StartChain().use { chain ->
            val staff = signIn(chain, "staff@example.com", "staff-pass-1")
            // The staff menu lists overtime for an overtime target (StaffMenuViewModel.updateScheduleMenu).
            assertTrue(FuncSet.useOTW() && FuncSet.isOTWTarget() && FuncSet.useOTWReq())
            val screen = open(chain) { AppNavigator.openOvertime(staff, false) }
            val main = mainFragment(screen)
            assertTrue(chain.waitFor { main.viewModel.scrollPosition.value != null })
            // The month tab: the calendar and the totals cover the month.
            (main.viewDataBinding as OtMainBinding).statsText.performClick()
            chain.idle()
            assertEquals(0, main.viewModel.viewMode.value)

            val dialog = openRequestDialog(chain, main)
            pickTimes(chain, dialog, 18, 20)
            typeReason(chain, dialog, "Inventory count")
            // The check passes: the dialog shows what will be requested, confirmed with its button.
            submitAndConfirm(chain, dialog)

            // The screen reloads: the request is listed, waiting for approval, and the month's total
            // is two hours.
            assertTrue(chain.waitFor { requests(main).any { it.REQUEST_REASON == "Inventory count" } })
            val listed = requests(main).first { it.REQUEST_REASON == "Inventory count" }
            assertEquals("18:00:00", listed.OTW_START_TIME)
            assertEquals("20:00:00", listed.OTW_END_TIME)
            assertEquals("WAIT", listed.OT_DIVISION)
            val total = DateTimeUtils.formatDurationOrZeroHours(120)
            assertTrue(chain.waitFor { main.viewModel.scrollPosition.value.toString().startsWith(total) })
            assertEquals(main.viewModel.scrollPosition.value.toString(),
                (main.viewDataBinding as OtMainBinding).detailTitle.text.toString())
            // Laid out, the list shows its day rows (ScheduleBinding on item_product_card).
            assertTrue(laidOutRows((main.viewDataBinding as OtMainBinding).itemList).any { it is ProductCardBinding2 })

            // The leader's overtime screen (the leader menu's entry) lists it on the day. The leader
            // signs in on a phone of their own (a device registered to the staff member is refused).
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
            val manager = signIn(chain, "manager@example.com", "manager-pass-1")
            val leaderScreen = open(chain) { AppNavigator.openOvertime(manager, true) }
            val leader = leaderScreen.let { it as OTActivity }.supportFragmentManager.fragments
                .filterIsInstance<OTLeaderMainFragment>().first()
            assertTrue(chain.waitFor {
                leader.viewModel.listLiveData.value.orEmpty().any { it.getUserInfo()?.UserId == "U0001" }
            })
            assertTrue((leader.viewDataBinding as OTLeaderMainBinding).listView.adapter!!.itemCount > 0)
            // Laid out, the list shows its staff rows (ProfileBinding6 on zz_ot_leader_profile).
            assertTrue(laidOutRows((leader.viewDataBinding as OTLeaderMainBinding).listView).any { it is ProfileBinding4 })
            assertTrue(leader.viewModel.userCount.value != null)
            chain.screen(leaderScreen)

            // The leader's session ends on the backend (it forgets its tokens): a day's bar chosen on
            // the chart asks for the day's list again, the backend refuses it, and the screen's state
            // becomes a failure (its toast) instead of a load that never ends.
            val store = chain.server.store()
            synchronized(store) {
                (store.javaClass.getDeclaredField("sessions").apply { isAccessible = true }.get(store) as MutableMap<*, *>).clear()
            }
            (leader.viewDataBinding as OTLeaderMainBinding).chart.highlightValue(0f, 0, true)
            assertTrue(chain.waitFor { leader.viewModel.first.value?.peekContent()?.status == Status.FAILED })
            // The same for the period's trend, asked again as a changed filter does.
            leader.onFilterChanged()
            assertTrue(chain.waitFor { leader.viewModel.first.value?.peekContent()?.status == Status.FAILED })
        }
    }

    @Test
    fun theRequestDialogRefusesAMissingReasonZeroHoursAndAnOverlap() {
        StartChain().use { chain ->
            val staff = signIn(chain, "staff@example.com", "staff-pass-1")
            val main = mainFragment(open(chain) { AppNavigator.openOvertime(staff, false) })
            assertTrue(chain.waitFor { main.viewModel.scrollPosition.value != null })
            val dialog = openRequestDialog(chain, main)
            val binding = dialog.viewDataBinding as OtRequestBindingImpl

            // Times without a reason: the submit button stays off.
            pickTimes(chain, dialog, 18, 20)
            assertFalse(binding.submitText.isEnabled)
            typeReason(chain, dialog, "Delivery came late")
            assertTrue(binding.submitText.isEnabled)

            // Zero hours: the check refuses it and the dialog says a time is needed.
            pickTimes(chain, dialog, 18, 18)
            submit(chain, dialog)
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog() is InfoDialog })
            val message = dialog.getString(R.string.attendance_overtime_error_need_specific_time_title)
            assertTrue(chain.screen(dialog.requireActivity()).texts.contains(message))
            ShadowDialog.getLatestDialog().dismiss()

            // A time that overlaps a request of the same day: the dialog warns with the time left.
            pickTimes(chain, dialog, 19, 21)
            submitAndConfirm(chain, dialog)
            assertTrue(chain.waitFor { requests(main).size == 1 })
            val again = openRequestDialog(chain, main)
            pickTimes(chain, again, 18, 20)
            typeReason(chain, again, "Second delivery")
            submit(chain, again)
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog() is RequestTimeDialog })
            assertEquals(again.viewModel.getRequestAvailableTime(),
                (ShadowDialog.getLatestDialog() as RequestTimeDialog).reqAvailableTime)
            // Only the first request was stored.
            main.viewModel.clearSelectedDate()
            assertTrue(chain.waitFor { main.viewModel.scrollPosition.value.toString()
                .startsWith(DateTimeUtils.formatDurationOrZeroHours(120)) })
            assertEquals(listOf("Delivery came late"), requests(main).map { it.REQUEST_REASON })
            assertTrue(again.isAdded)

            // The request cancelled in the approval history (the toolbar's text button): the
            // screen, handed the history's answer (8817, RESULT_OK), reads itself again without it.
            main.viewDataBinding.toolbar.textBtn.performClick()
            val history = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className?.endsWith(".UserApprovalHistoryActivity") == true }
            val store = chain.server.store()
            @Suppress("UNCHECKED_CAST") val stored = store.javaClass.getDeclaredMethod("table", String::class.java)
                .apply { isAccessible = true }.invoke(store, "overtimeRequests") as List<JsonObject>
            synchronized(store) { stored.first { it.get("REQUEST_REASON").asString == "Delivery came late" }.addProperty("APRV_PROGRESS", "CANCELED") }
            shadowOf(main.requireActivity()).receiveResult(history, Activity.RESULT_OK, null)
            assertTrue(chain.waitFor { requests(main).isEmpty() })
        }
    }
}
