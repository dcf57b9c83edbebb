package me.obteno.io.architecture.users.invite

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.leader.approval.ApprovalScreens
import me.obteno.io.architecture.users.UsersActivity
import me.obteno.io.architecture.users.UsersFragmentV2
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.architecture.users.detail.inviteHistory.InviteHistoryDialogFragment
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusDialogFragment
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The invite dialog (UserInviteDialogFragment over UserInviteViewModel). The manager's
 * member list (AppNavigator.openStaffInfo -> UsersActivity) opens it from its invite button with the
 * count of members not joined. Picking specific members (the member search opens) with no one
 * picked leaves nothing to send: the send button is off and a tap on it stores nothing. By status,
 * the status picker (InviteStatusDialogFragment) counts the members per status; the not-invited one
 * (Cashier Jung, by her e-mail) is checked and sent: the backend stores her invitation, the dialog
 * closes, and the picker, opened again, counts her with the invited ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class UserInviteTest {

    @Test
    fun theManagerInvitesAMemberNotInvitedByStatusAndTheStatusCountsHer() = StartChain().use { chain ->
        // This manager may change members, and the company invites members (as UserFormTest sets).
        val store = chain.server.store()
        val manager = field((field(store, "usersById") as Map<*, *>)["U0002"]!!, "info") as JsonObject
        val client = field(store, "client") as JsonObject
        synchronized(store) {
            manager.getAsJsonObject("PERMISSION_INFO").addProperty("USER_MOD", "1")
            client.add("USER_INVITATION", JsonObject().apply { addProperty("COUNTRY_PROVIDED", true) })
        }
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))

        AppNavigator.openStaffInfo(account)
        val screen = ApprovalScreens.open(chain, UsersActivity::class.java)
        val inviteButton = screen.getString(R.string.inviteNotJoinedUsers)
        assertTrue("the invite button: ${texts(screen)}", frames { inviteButton in texts(screen) })
        val list = screen.supportFragmentManager.fragments.filterIsInstance<UsersFragmentV2>().single()
        val notJoined = (list.viewModel as UsersViewModelV2).userCountState.value

        // The invite button opens the dialog with the count of members not joined.
        val invite = openInvite(screen, list, inviteButton)
        val model = invite.viewModel as UserInviteViewModel
        assertEquals(notJoined, model.inviteCountFlow.value)
        val send = invite.getString(designres.R.string.invite_send)
        assertTrue(notJoined > 0 && enabled(invite, send))

        // Specific members, none picked: nothing to send, and a tap on send stores nothing.
        clickText(invite, invite.getString(R.string.inviteSpecificUsers))
        assertTrue("no one to send to", frames { model.inviteCountFlow.value == 0 && !enabled(invite, send) })
        clickText(invite, send)
        chain.idle()
        assertTrue(invitations(chain).isEmpty())
        assertNotNull(opened(list))
        // Its picker is the member search (SearchRealTimeDialogFragment).
        clickText(invite, invite.getString(designres.R.string.invite_selector_placeholder))
        val search = { invite.childFragmentManager.fragments.filterIsInstance<SearchRealTimeDialogFragment>().firstOrNull() }
        assertTrue("the member search opens", frames { search()?.view != null })
        search()!!.dismiss()

        // By status: the picker counts the members per status (Cashier Jung not invited, Porter
        // Yoon waiting for joining).
        clickText(invite, invite.getString(R.string.inviteByStatus))
        clickText(invite, invite.getString(designres.R.string.invite_selector_placeholder))
        val picker = statusPicker(invite)
        val counts = counts(picker)
        assertEquals(1, counts[UsersViewModelV2.InviteStatus.NotInvited])
        assertEquals(1, counts[UsersViewModelV2.InviteStatus.InviteComplete])
        assertEquals(0, counts[UsersViewModelV2.InviteStatus.InviteFail])
        // The not-invited row checked and confirmed: one member to send to.
        val notInvitedRow = (picker.viewModel as InviteStatusViewModel).statusItemsFlow.value
            .single { it.type == UsersViewModelV2.InviteStatus.NotInvited }.desc
        clickText(picker.dialog!!.window!!.decorView, notInvitedRow)
        clickText(picker.dialog!!.window!!.decorView, picker.getString(R.string.confirmLabel))
        assertTrue("one to send to", frames { model.inviteCountFlow.value == 1 && enabled(invite, send) })
        assertTrue(statusPickerOrNull(invite) == null)

        // Sent: Cashier Jung's invitation is stored, sent by the manager to her e-mail's member
        // record, and the dialog closes.
        clickText(invite, send)
        assertTrue("stored", frames { invitations(chain).isNotEmpty() })
        val sent = invitations(chain).single()
        assertEquals("U0032", sent.get("userId").asString)
        assertEquals("U0002", sent.get("senderUserId").asString)
        assertEquals("WAITING_FOR_JOINED", member(chain, "U0032").get("INVITATION_STATUS").asString)
        assertEquals("jung@example.com", member(chain, "U0032").get("EMAIL").asString)
        assertTrue("the dialog closes", frames { opened(list) == null })

        // The status picker, opened again, counts her with the invited members.
        val again = openInvite(screen, list, inviteButton)
        clickText(again, again.getString(R.string.inviteByStatus))
        clickText(again, again.getString(designres.R.string.invite_selector_placeholder))
        val recount = counts(statusPicker(again))
        assertEquals(0, recount[UsersViewModelV2.InviteStatus.NotInvited])
        assertEquals(2, recount[UsersViewModelV2.InviteStatus.InviteComplete])

        // Cashier Jung's detail, opened from her row: her invitation status opens her invite
        // history, which shows her status (invite sent, waiting for her to join) with its description.
        statusPicker(again).dismiss()
        again.dismiss()
        chain.idle()
        clickText(screen, "Cashier Jung")
        val detail = ApprovalScreens.open(chain, UserDetailActivity::class.java)
        val waiting = detail.getString(R.string.B1756)
        assertTrue("her invitation status: ${texts(detail)}", frames { waiting in texts(detail) })
        clickText(detail, waiting)
        val history = { detail.supportFragmentManager.fragments.filterIsInstance<InviteHistoryDialogFragment>().firstOrNull() }
        assertTrue("the invite history opens", frames { history()?.dialog?.window != null })
        // (laid out on a phone's screen first: Robolectric lays out no dialog window, and the list composes only the rows that fit)
        val shown = { history()!!.dialog!!.window!!.decorView.let { window ->
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            window.layout(0, 0, 1080, 2400)
            texts(window)
        } }
        val description = detail.getString(R.string.waitingDescriptionStart) + " " + detail.getString(R.string.waitingDescriptionEnd)
        assertTrue("her status: ${shown()}", frames { detail.getString(R.string.status_invite_complete) in shown() && description in shown() })
    }

    private fun opened(list: UsersFragmentV2) =
        list.childFragmentManager.fragments.filterIsInstance<UserInviteDialogFragment>().firstOrNull()

    private fun openInvite(screen: Activity, list: UsersFragmentV2, inviteButton: String): UserInviteDialogFragment {
        clickText(screen, inviteButton)
        assertTrue("the invite dialog opens", frames { opened(list)?.view != null })
        val dialog = opened(list)!!
        val send = dialog.getString(designres.R.string.invite_send)
        assertTrue("its screen: ${texts(dialog)}", frames { send in texts(dialog) })
        return dialog
    }

    private fun statusPickerOrNull(invite: UserInviteDialogFragment) =
        invite.childFragmentManager.fragments.filterIsInstance<InviteStatusDialogFragment>().firstOrNull()

    private fun statusPicker(invite: UserInviteDialogFragment): InviteStatusDialogFragment {
        assertTrue("the status picker opens", frames { statusPickerOrNull(invite)?.view != null })
        return statusPickerOrNull(invite)!!
    }

    /** The picker's rows once counted, each row's count by its status. */
    private fun counts(picker: InviteStatusDialogFragment): Map<UsersViewModelV2.InviteStatus, Int> {
        val pickerModel = picker.viewModel as InviteStatusViewModel
        assertTrue("counted", frames { pickerModel.statusItemsFlow.value.isNotEmpty() })
        return pickerModel.statusItemsFlow.value.associate { it.type to it.count }
    }

    private fun field(owner: Any, name: String): Any = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)!!

    /** A table of the backend's store: the invitations sent, the members without a sign-in. */
    private fun table(chain: StartChain, name: String): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, name) as List<JsonObject>).toList() }
    }

    private fun invitations(chain: StartChain) = table(chain, "memberInvitations")

    private fun member(chain: StartChain, userId: String) = table(chain, "members").single { it.get("USER_ID").asString == userId }

    /** Runs the main looper with its clock until [done] holds (up to thirty seconds), so Compose's frames go on. */
    private fun frames(done: () -> Boolean) = (1..3).any { ApprovalScreens.settle(done) }

    /** The compose nodes in the view's tree, laid out first (Robolectric draws no frames). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun allNodes(view: View): List<SemanticsNode> {
        fun roots(v: View): List<RootForTest> =
            if (v is RootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(view).flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun window(fragment: UserInviteDialogFragment) = fragment.dialog!!.window!!.decorView

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    private fun texts(fragment: UserInviteDialogFragment) = texts(window(fragment))

    private fun texts(view: View): List<String> = allNodes(view).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
    }

    /** The nearest clickable node around the text. */
    private fun clickable(view: View, text: String): SemanticsNode {
        var node: SemanticsNode? = allNodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node!!
    }

    private fun enabled(fragment: UserInviteDialogFragment, text: String) =
        !clickable(window(fragment), text).config.contains(SemanticsProperties.Disabled)

    /** Taps the nearest clickable node around the text, as a finger on it does (a disabled one does nothing). */
    private fun clickText(view: View, text: String) {
        val node = clickable(view, text)
        if (!node.config.contains(SemanticsProperties.Disabled)) node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun clickText(activity: Activity, text: String) = clickText(activity.window.decorView, text)

    private fun clickText(fragment: UserInviteDialogFragment, text: String) = clickText(window(fragment), text)
}
