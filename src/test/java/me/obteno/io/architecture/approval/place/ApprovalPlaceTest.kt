package me.obteno.io.architecture.approval.place

import android.content.Intent
import android.widget.TextView
import backend.ApprovalRecords
import me.obteno.io.StartChain
import approval.adapter.ApprovalDataAdapter
import me.obteno.io.architecture.common.fragment.MemberSelectDialogFragment
import me.obteno.io.architecture.common.fragment.data.SelectionItem
import me.obteno.io.architecture.leader.approval.ApprovalScreens.approvalTab
import me.obteno.io.architecture.leader.approval.ApprovalScreens.holder
import me.obteno.io.architecture.leader.approval.ApprovalScreens.settle
import me.obteno.io.cps.R
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.ApprovalUserLegacy
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The older workplace approval screen (nothing in the app opens it in its pending mode: the push
 * inbox starts it with the workplace alone, which closes it, so it is started here as its pages
 * read it): the manager steps from the face page to the address page, which shows the workplace's
 * address and the one the staff member asked for, goes on to the last page and approves; the
 * backend stores the approval. A second request is rejected with the reason its page offers; a
 * processed request that moved only its street address opens on its summary and has its address
 * page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ApprovalPlaceTest {

    @Test
    fun managerSeesTheRequestedAddressAndApproves() {
        StartChain().use { chain ->
            val (main, _) = approvalTab(chain)
            // The seed's pending request AP0006 of Gangnam Store (W0001), as the request lists give it.
            val request = ApprovalLegacy().apply {
                REQUEST_ID = "AP0006"
                USER_ADDR = "3 Teheran-ro, Gangnam-gu, Seoul"
                USER_ADDR_DETAIL = "2F"
            }
            val workplace = WorkplaceLegacy("W0001", "Gangnam Store", "GN01").apply { WORKPLACE_ADDR = "1 Teheran-ro, Gangnam-gu, Seoul" }
            val intent = Intent(main, ApprovalPlaceActivity::class.java)
                .putExtra("EXTRA_KEY_APPROVAL_MODE", 0)
                .putExtra("EXTRA_KEY_DATA", request)
                .putExtra("EXTRA_KEY_USER_DATA", UserLegacy("U0001"))
                .putExtra("EXTRA_KEY_PLACE_DATA", workplace)
            val screen = Robolectric.buildActivity(ApprovalPlaceActivity::class.java, intent).setup().get()
            chain.screen(screen)
            val pager = screen.pendingFragment

            // Face, address (the asked address differs), location.
            assertTrue(settle { pager.fragments?.size == 3 })
            pager.requireView().findViewById<android.view.View>(R.id.btn_next).performClick()
            val address = pager.fragments[1] as ApprovalPlaceAddressFragment
            assertTrue(settle { address.workplaceAddrText?.text?.toString() == "1 Teheran-ro, Gangnam-gu, Seoul" })
            assertEquals("3 Teheran-ro, Gangnam-gu, Seoul", address.requireView().findViewById<TextView>(R.id.user_address).text.toString())
            assertEquals("2F", address.userDetailText.text.toString())
            chain.screen(screen)

            // Next to the location page, next on the last page asks to confirm; confirmed, it approves.
            pager.requireView().findViewById<android.view.View>(R.id.btn_next).performClick()
            assertTrue(settle { pager.currentStep == 2 })
            pager.requireView().findViewById<android.view.View>(R.id.btn_next).performClick()
            assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.confirm).performClick()
            assertTrue(settle { ApprovalRecords.request(chain.server, "AP0006")?.get("STATE")?.asString == "FINAL_APRV" })

            // Rejected from its first page, a request offers that page's reason alone (the face
            // check, 101); the checked reason is stored with the rejection.
            request.REQUEST_ID = "AP0007"
            val other = Robolectric.buildActivity(ApprovalPlaceActivity::class.java, Intent(intent).putExtra("EXTRA_KEY_DATA", request)).setup().get()
            val pager2 = other.pendingFragment
            assertTrue(settle { pager2.fragments?.size == 3 })
            pager2.requireView().findViewById<android.view.View>(R.id.btn_submit).performClick()
            fun reasonDialog() = pager2.childFragmentManager.fragments.filterIsInstance<MemberSelectDialogFragment>().firstOrNull()
            assertTrue(settle { (reasonDialog()?.adapter?.items?.size ?: 0) > 0 })
            val reasons = reasonDialog()!!
            assertEquals(listOf("101"), reasons.adapter.items.map { (it as SelectionItem).value })
            holder<ApprovalDataAdapter.ItemViewHolder>(reasons.listView, 0).itemLayout.performClick()
            assertTrue(reasons.confirmButton.isEnabled)
            reasons.confirmButton.performClick()
            assertTrue(settle { ApprovalRecords.request(chain.server, "AP0007")?.get("STATE")?.asString == "REJECT" })
            assertEquals("101", ApprovalRecords.request(chain.server, "AP0007")?.get("REJECT_REASON_CODE")?.asString)

            // Processed (mode 1, with the approver), the request opens on its summary: approved,
            // with the workplace's name and address.
            val processed = ApprovalLegacy().apply {
                REQUEST_ID = "AP0006"
                USER_ADDR = "3 Teheran-ro, Gangnam-gu, Seoul"
                APPROVAL_STATUS = 1
                REQUEST_DT = "2024-01-07 10:00:00"
                APPROVAL_DT = "2024-01-09 09:30:00"
            }
            val summaryIntent = Intent(intent).putExtra("EXTRA_KEY_APPROVAL_MODE", 1).putExtra("EXTRA_KEY_DATA", processed)
                .putExtra("EXTRA_KEY_APPROVAL_USER_DATA", ApprovalUserLegacy())
            val completed = Robolectric.buildActivity(ApprovalPlaceActivity::class.java, summaryIntent).setup().get()
            val pager3 = completed.completeFragment
            assertTrue(settle { pager3.fragments?.firstOrNull() is ApprovalPlaceSummaryFragment })
            val summary = pager3.fragments[0] as ApprovalPlaceSummaryFragment
            assertTrue(settle { summary.addressText?.text?.toString() == "1 Teheran-ro, Gangnam-gu, Seoul" })
            assertEquals("Gangnam Store", summary.workplaceNameText.text.toString())
            assertEquals("2024.01.09(Tue) 09:30", summary.statusText.text.toString())
            assertEquals(android.view.View.GONE, summary.rejectReasonContainer.visibility)
            // The street address moved, the detail did not: the address page is among the pages.
            assertTrue(pager3.fragments.any { it is ApprovalPlaceAddressFragment })
            chain.screen(completed)
        }
    }
}
