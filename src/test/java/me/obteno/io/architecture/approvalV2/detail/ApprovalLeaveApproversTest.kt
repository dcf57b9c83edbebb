package me.obteno.io.architecture.approvalV2.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.approval.ApprovalLeaveRequest
import app.approval.ApprovalStatus2
import app.approval.ApprovalSummary
import app.approval.viewholder.ItemViewHolder2
import app.binding.ApprovalLeaveBaseBinding
import app.binding.ApprovalManagerBinding
import app.binding.ApprovalV2Binding
import app.binding.ItemBinding5
import app.binding.ProfileCardBinding5
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.approvalV2.ApprovalV2Activity
import me.obteno.io.architecture.approvalV2.ApprovalV2Fragment
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerDialogFragment
import me.obteno.io.architecture.leader.approval.ApprovalScreens.approvalTab
import me.obteno.io.architecture.leader.approval.ApprovalScreens.holder
import me.obteno.io.architecture.leader.approval.ApprovalScreens.open
import me.obteno.io.architecture.leader.approval.ApprovalScreens.rows
import me.obteno.io.cps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The approvers step of a leave request's detail (ApprovalLeaveDialogFragment in the leader's
 * mode): the approver's step shows the step's approvers (ApprovalManagerDialogFragment over
 * the layout zz_approval_manager). FragmentIds.APPROVAL_MANAGER was the plain number 7, which the
 * dialog inflated as a layout, and the step crashed. A day's row (ItemBinding5) binds before it
 * has its request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ApprovalLeaveApproversTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theApproversStepListsTheStepsApprovers() {
        StartChain().use { chain ->
            val (main, tab) = approvalTab(chain)
            val leave = main.getString(R.string.leave)
            assertTrue(chain.waitFor { rows(tab.requireView()).any { it.first.firstOrNull() == leave } })
            rows(tab.requireView()).first { it.first.first() == leave }.second()
            val list = open(chain, ApprovalV2Activity::class.java).supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.firstOrNull()?.REQUEST_ID == "AP0002" })

            // The waiting AP0002 opens its detail, which loads the request with its one approver.
            holder<ApprovalV2Adapter.ItemViewHolder>((list.viewDataBinding as ApprovalV2Binding).recyclerView, 0).binding.card.performClick()
            assertTrue(chain.waitFor { list.childFragmentManager.fragments.any { it is ApprovalLeaveDialogFragment } })
            val detail = list.childFragmentManager.fragments.filterIsInstance<ApprovalLeaveDialogFragment>().single()
            val info = detail.viewModel as ApprovalLeaveViewModel
            assertTrue(chain.waitFor { (info.approvalItems.value?.firstOrNull() as? ApprovalStatus2)?.stepInfo != null })
            // The detail's list shows its rows: the request's card (ProfileItemBinding2) names the
            // applicant.
            val rowList = (detail.viewDataBinding as ApprovalLeaveBaseBinding).recyclerView
            rowList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rowList.layout(0, 0, 1080, 1920)
            val applicant = info.approvalItems.value!!.filterIsInstance<ApprovalSummary>().single().requestName
            assertTrue(texts(rowList).toString(), !applicant.isNullOrEmpty() && applicant in texts(rowList))
            // The request's two days (ScheduleInfoViewHolder's rows, which threw on creating their binding).
            val days = info.approvalItems.value!!.filterIsInstance<ApprovalLeaveRequest>().map { it.dateText }
            assertTrue("$days in ${texts(rowList)}", days.size == 2 && texts(rowList).containsAll(days))
            // A tap on the approver's status card (ProfileCardBinding5, the list's first row).
            (holder<ItemViewHolder2>(rowList, 0).binding as ProfileCardBinding5).contentLayout.performClick()

            assertTrue(chain.waitFor { detail.childFragmentManager.fragments.any { it is ApprovalManagerDialogFragment } })
            val approvers = detail.childFragmentManager.fragments.filterIsInstance<ApprovalManagerDialogFragment>().single()
            val binding = approvers.viewDataBinding as ApprovalManagerBinding
            assertTrue(binding.actionText.text.toString(), chain.waitFor { binding.actionText.text.toString() == main.getString(R.string.approvers) + " 1" })
            assertEquals(main.getString(R.string.waiting), binding.statusText.text.toString())
            // The list, laid out on a phone's screen (the dialog's window wraps its content here).
            val approverList = binding.recyclerView
            approverList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            approverList.layout(0, 0, 1080, 1920)
            assertTrue(texts(approverList).toString(), "Manager Lee" in texts(approverList))
        }
    }

    @Test
    fun aLeaveDayRowBindsBeforeItsRequestIsSet() = StartChain().use {
        val context = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val row = ItemBinding5.inflate(LayoutInflater.from(context), null, false)
        // The row's first full rebind, before ScheduleInfoViewHolder hands it a request.
        row.executePendingBindings()
        assertEquals("", row.valueText.text.toString())
    }
}
