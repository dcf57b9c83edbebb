package me.obteno.io.architecture.users

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardComposeBinding
import app.binding.GroupSelectBinding
import app.binding.SearchResultItemBinding
import app.binding.SelectableItemBinding
import app.binding.UserEditBinding
import app.result.ApiResult
import app.profile2.UserAddField
import app.ui.holders.ChatBotItemHolder
import app.ui.holders.UserAddEssentialViewHolder
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.repository.remote.UserRemoteDataSource
import me.obteno.domain.usecase.user.GetUserDetail
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.dialog.ComposeConvertDialog
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupFragment
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.architecture.users.detail.inviteHistory.InviteHistoryDialogFragment
import me.obteno.io.architecture.users.detail.inviteHistory.InviteHistoryViewModel
import me.obteno.io.architecture.users.edit.UserAddDialogFragment
import me.obteno.io.architecture.users.edit.UserEditMode
import me.obteno.io.architecture.users.edit.UserEditViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import useritems.AttrSelectItem
import useritems.AttrTextItem
import useritems.SelectAllItem
import useritems.UserEntry
import zk.UserAddAdapter

/**
 * The member forms. From the manager's member list (AppNavigator.openStaffInfo ->
 * UsersActivity), the list's add button opens the first commit's add dialog (users/add
 * UserAddDialogFragment over UserAddViewModel), which lists the company's own member fields; its
 * member row takes the name and e-mail typed and the group picked in the group picker; the
 * company's option field opens the option picker on its options. Without a name the save stays off; with a name and an e-mail the save asks
 * whether to invite, and without the invite the member is added, the form closes and the list shows
 * them. The same e-mail again is refused by the backend (the form marks the member's row). The
 * member form (edit UserAddDialogFragment over UserEditViewModel) in EDIT, as the
 * member's profile tab opens it, renames them (an emptied name turns the action off), and in
 * RESIGN_EDIT resigns them on a date (listed with the
 * resigned members), and the member's detail takes them back (listed with the working members).
 * On the way, the detail of the member not joined yet invites them (stored as waiting for them),
 * and its invitation status opens their invitations (InviteHistoryDialogFragment): the one sent,
 * by the manager, waiting for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class UserFormTest {

    @Test
    fun aMemberAddedWithANameAndEmailIsListedResignedAndTakenBack() = StartChain().use { chain ->
        // This manager may change members (the shared seed's manager may not).
        val store = chain.server.store()
        val users = store.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(store) as Map<*, *>
        val manager = users["U0002"]!!
        val info = manager.javaClass.getDeclaredField("info").apply { isAccessible = true }.get(manager) as JsonObject
        synchronized(store) { info.getAsJsonObject("PERMISSION_INFO").addProperty("USER_MOD", "1") }
        // The company invites members (the client's USER_INVITATION, for its country).
        val client = store.javaClass.getDeclaredField("client").apply { isAccessible = true }.get(store) as JsonObject
        synchronized(store) {
            client.add("USER_INVITATION", JsonObject().apply { addProperty("COUNTRY_PROVIDED", true) })
        }
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))

        AppNavigator.openStaffInfo(account)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(UsersActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(UsersActivity::class.java, started).setup().get()
        assertTrue("the rows: ${texts(screen)}", frames { "Staff Kim" in texts(screen) })

        // The add button (the list's floating button, bottom right) opens the member form, the
        // first commit's add dialog (users/add/UserAddDialogFragment over UserAddViewModel).
        val root = allNodes(screen).first().boundsInRoot
        val fab = allNodes(screen).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.left > root.width / 2 }
            .maxBy { it.boundsInRoot.bottom }
        fab.config[SemanticsActions.OnClick].action!!.invoke()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<UsersFragmentV2>().single()
        val form = { list.childFragmentManager.fragments.filterIsInstance<me.obteno.io.architecture.users.add.UserAddDialogFragment>().firstOrNull() }
        assertTrue("the form opens", frames { form()?.view != null })
        val dialog = form()!!
        val model = dialog.viewModel
        val binding = dialog.viewDataBinding
        assertEquals(screen.getString(R.string.add_user), model.titleLiveData.value)
        // Its rows: the member's row, the work schedule card, and (expanded) the company's own
        // fields, as the backend lists them (api/v1/user-attr-list).
        // Waited for in the list itself: the adapter takes the rows after a diff off the main
        // thread, and expanding before it has them changes the list under that diff.
        assertTrue("the rows", frames { (binding.recycler.adapter as zk.UserAddAdapter).currentList.any { it is UserEntry } })
        val attributes = { model.itemsLiveData.value.orEmpty().filterIsInstance<AttrTextItem>().map { it.title } }
        assertFalse("Locker number" in attributes())
        model.onItemClick(model.itemsLiveData.value!!.filterIsInstance<SelectAllItem>().single())
        assertTrue("Locker number" in attributes())
        assertEquals(listOf("Uniform size"), model.itemsLiveData.value!!.filterIsInstance<AttrSelectItem>().filter { it.attrId == "UA02" }.map { it.title })
        // That field's row opens the option picker (SearchRealTimeDialogFragment) on its basic page
        // (SearchRealTimeBasicFragment on SearchRealTimeBinding2), whose rows are the options.
        model.onItemClick(model.itemsLiveData.value!!.filterIsInstance<AttrSelectItem>().single { it.attrId == "UA02" })
        val picker = { dialog.childFragmentManager.fragments.filterIsInstance<SearchRealTimeDialogFragment>().firstOrNull() }
        val options = {
            rowBindings<SearchResultItemBinding>(runCatching { picker()?.childFragmentManager?.fragments?.filterIsInstance<SearchRealTimeBasicFragment>()?.firstOrNull()?.viewDataBinding?.recyclerView }.getOrNull())
                .map { it.titleView.text.toString() }
        }
        assertTrue("the options: ${options()}", frames { options() == listOf("S", "M", "L") })
        picker()!!.dismiss()
        chain.idle()

        // The member's row (laid out by the test: Robolectric gives the dialog's window no size)
        // shows the group picked; the sign-in e-mail typed and no name: the save button stays off.
        val email = "new.member@example.com"
        val entryRow = {
            binding.recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            binding.recycler.layout(0, 0, 1080, 2400)
            binding.recycler.findViewHolderForAdapterPosition(0) as UserAddAdapter.UserEntryHolder?
        }
        assertTrue("the member's row", frames { entryRow() != null })
        // The row's group opens the group picker (SearchRealTimeDialogFragment, its group page);
        // the group tapped there is handed to the row and the picker closes.
        entryRow()!!.group.performClick()
        val groupRow = {
            rowBindings<GroupSelectBinding>(runCatching { picker()?.childFragmentManager?.fragments?.filterIsInstance<SearchRealTimeGroupFragment>()?.firstOrNull()?.viewDataBinding?.resultList }.getOrNull())
                .firstOrNull { it.group?.GROUP_NAME == "Store Team" }
        }
        assertTrue("the picker's group rows", frames { groupRow() != null })
        groupRow()!!.layout!!.performClick()
        assertTrue("the picker closes", frames { picker() == null })
        assertEquals("Store Team", entryRow()!!.group.text.toString())
        entryRow()!!.phone.setText(email)
        chain.idle()
        assertFalse(binding.saveText.isEnabled)
        // A name of spaces is no name either.
        entryRow()!!.name.setText("   ")
        chain.idle()
        assertFalse(binding.saveText.isEnabled)
        assertNull(stored(chain) { it.get("EMAIL")?.asString == email })

        // With the name the save is on. Where the backend serves the company's country for
        // invitations (check-invitation-support-country, the client's USER_INVITATION), the save
        // asks first (ComposeConvertDialog over SaveConfirmDialogContent) with the invite on; turned
        // off, the member is stored not joined yet. Without that answer the save stores at once.
        // The form closes and the list shows them.
        entryRow()!!.name.setText("New Member")
        chain.idle()
        assertTrue(binding.saveText.isEnabled)
        val asked = { ShadowDialog.getLatestDialog() as? ComposeConvertDialog }
        binding.saveText.performClick()
        assertTrue("saved or asked", frames { asked() != null || stored(chain) { it.get("EMAIL")?.asString == email } != null })
        val confirm = asked()
        if (confirm != null) {
            assertTrue(model.loadingLiveData.value)
            model.loadingLiveData.value = false
            (confirm.viewDataBinding as CardComposeBinding).subtitleView.performClick()
        }
        assertTrue("stored", frames { stored(chain) { it.get("EMAIL")?.asString == email } != null })
        val added = stored(chain) { it.get("EMAIL")?.asString == email }!!
        assertEquals("New Member", added.get("USER_NAME").asString)
        assertEquals("G0002", added.get("GROUP_ID").asString)
        assertEquals("NOT_SENT", added.get("INVITATION_STATUS").asString)
        assertTrue("the form closes", frames { form() == null })
        assertTrue("listed: ${texts(screen)}", frames { "New Member" in texts(screen) })

        // A second member with the same e-mail is refused by the backend: the form stays open
        // with the member's row marked as a phone or e-mail another member holds, and one member
        // holds the e-mail.
        fab.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the form opens again", frames { form()?.view != null })
        val second = form()!!
        val secondModel = second.viewModel
        assertTrue("the rows", frames { secondModel.itemsLiveData.value.orEmpty().any { it is UserEntry } })
        secondModel.updateGroup(GroupData("G0001", "Head Office"))
        secondModel.userEntry.name.value = "Other Member"
        secondModel.userEntry.phone.value = email
        secondModel.updateSaveState()
        chain.idle()
        second.viewDataBinding.saveText.performClick()
        if (confirm != null) {
            assertTrue("the save asks", frames { asked().let { it != null && it !== confirm } })
            secondModel.loadingLiveData.value = false
            (asked()!!.viewDataBinding as CardComposeBinding).subtitleView.performClick()
        }
        assertTrue("refused", frames { secondModel.userEntry.isPhoneDuplicated })
        assertEquals(second, form())
        assertNull(stored(chain) { it.get("USER_NAME").asString == "Other Member" })
        second.dismiss()
        chain.idle()

        val userId = added.get("USER_ID").asString
        val member: LoginUser = runBlocking {
            (GetUserDetail(UserRemoteRepository(UserRemoteDataSource()))(GetUserDetail.RequestValues(userId)) as ApiResult.Success).data
        }
        assertEquals("New Member", member.Name)

        // The member's detail (as the list's row opens it), and the form in RESIGN_EDIT as its
        // profile tab opens it: a resign date picked, the member resigns.
        AppNavigator.openUserDetailForResult(screen, StaffLegacy(member as UserLegacy))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, opened.component?.className)
        val detail = Robolectric.buildActivity(UserDetailActivity::class.java, opened).setup().get()
        assertTrue("the detail loaded", frames { detail.viewModel.user.value != null })

        // Not joined yet: the detail's invite sends them an invitation, stored as waiting for them.
        val invite = detail.getString(R.string.B1766)
        assertTrue(texts(detail).toString(), frames { invite in texts(detail) && detail.getString(R.string.B1755) in texts(detail) })
        clickText(detail, invite)
        assertTrue("invited", frames { stored(chain) { it.get("USER_ID").asString == userId }?.get("INVITATION_STATUS")?.asString == "WAITING_FOR_JOINED" })
        assertEquals(listOf(userId), invitations(chain).map { it.get("userId").asString })
        assertEquals("U0002", invitations(chain).single().get("senderUserId").asString)
        // The invitation status opens their invitations: the one just sent, by the manager.
        val waitingStatus = detail.getString(R.string.B1756)
        assertTrue(texts(detail).toString(), frames { waitingStatus in texts(detail) })
        clickText(detail, waitingStatus)
        val history = { detail.supportFragmentManager.fragments.filterIsInstance<InviteHistoryDialogFragment>().firstOrNull() }
        // The dialog shows its title; its list (a LazyColumn in the dialog's window, which
        // Robolectric lays out at no height) is read from the screen's view model.
        val title = detail.getString(R.string.inviteHistoryTitle)
        assertTrue("the history opens", frames { history()?.dialog?.window?.decorView?.let { title in texts(it) } == true })
        val historyModel = history()!!.viewModel as InviteHistoryViewModel
        assertTrue("the history loads", frames { !historyModel.history.value.isLoading })
        val sent = historyModel.history.value.inviteHistory.single()
        assertEquals("Manager Lee", sent.sender?.userName)
        assertEquals(UsersViewModelV2.InviteStatus.InviteComplete, sent.inviteStatus)
        assertEquals(UsersViewModelV2.InviteStatus.InviteComplete, historyModel.status.value)
        history()!!.dismiss()
        chain.idle()

        // The form in EDIT, as the profile tab opens it: the name changed is stored.
        val edit = UserAddDialogFragment.create(UserEditMode.EDIT, member)
        edit.show(detail.supportFragmentManager, "edit")
        assertTrue("the edit form opens", frames { edit.view != null })
        val editModel = edit.viewModel as UserEditViewModel
        assertEquals("New Member", editModel.essential.userNameData.value)
        assertEquals(email, editModel.essential.phoneData.value)
        assertEquals("G0002", editModel.essential.group?.GROUP_ID)
        // The form's list shows the essential row (UserEditAdapter) with the member's name; a name
        // typed into it lands in the view model.
        val editRow = {
            val rows = (edit.viewDataBinding as UserEditBinding).listView
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 2400)
            rows.findViewHolderForAdapterPosition(0) as UserAddEssentialViewHolder?
        }
        assertTrue("the name row", frames { editRow()?.binding?.amountInput?.text?.toString() == "New Member" })
        // The form's selectable row (ChatBotItemHolder: a position or option field) shows the field's
        // value, and a tap on it hands the field to the form's listener.
        var picked: Any? = null
        val selectable = ChatBotItemHolder.create((edit.viewDataBinding as UserEditBinding).listView) { picked = it }
        val field = UserAddField("POSITION", "Position", "Manager")
        selectable.bind(field)
        val selectableRow = DataBindingUtil.getBinding<SelectableItemBinding>(selectable.itemView)!!
        assertEquals("Manager", selectableRow.selectableValue.text.toString())
        selectableRow.selectableValue.performClick()
        assertEquals(field, picked)
        // An emptied name turns the action off again.
        editModel.essential.userNameData.value = ""
        chain.idle()
        assertFalse((edit.viewDataBinding as UserEditBinding).titleText.isEnabled)
        editRow()!!.binding.amountInput.setText("New Member Park")
        chain.idle()
        (edit.viewDataBinding as UserEditBinding).titleText.performClick()
        assertTrue("renamed", frames { stored(chain) { it.get("USER_ID").asString == userId }?.get("USER_NAME")?.asString == "New Member Park" })
        member.Name = "New Member Park"

        val resign = UserAddDialogFragment.create(UserEditMode.RESIGN_EDIT, member)
        resign.show(detail.supportFragmentManager, "resign")
        assertTrue("the resign form opens", frames { resign.view != null })
        val resignModel = resign.viewModel as UserEditViewModel
        val resignBinding = resign.viewDataBinding as UserEditBinding
        // No resign date yet: the action is off.
        assertFalse(resignBinding.titleText.isEnabled)
        val today = DateTime.now().withTimeAtStartOfDay()
        resignModel.onResignDateSelected(today)
        chain.idle()
        assertTrue(resignBinding.titleText.isEnabled)
        resignBinding.titleText.performClick()
        assertTrue("resigned", frames { stored(chain) { it.get("USER_ID").asString == userId }?.get("IS_RESIGN")?.asString == "1" })
        assertEquals(today.toString("yyyy-MM-dd"), stored(chain) { it.get("USER_ID").asString == userId }!!.get("RESIGN_DATE").asString)
        assertTrue("the resign form closes", frames { resign.isRemoving || resign.view == null })

        // The resigned list (the menu's resigned mode) holds them.
        AppNavigator.openStaffInfoForMode(account, UsersViewModelV2.UserMode.RESIGN)
        val resignedScreen = Robolectric.buildActivity(UsersActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        assertTrue("resigned rows: ${texts(resignedScreen)}", frames { "New Member Park" in texts(resignedScreen) })

        // The detail, read again, shows them resigned; its recover takes them back.
        detail.viewModel.loadProfile(refresh = true)
        val recover = detail.getString(R.string.B1678)
        assertTrue(texts(detail).toString(), frames { recover in texts(detail) })
        clickText(detail, recover)
        assertTrue("working again", frames { stored(chain) { it.get("USER_ID").asString == userId }?.get("IS_RESIGN")?.asString == "0" })
        assertTrue("the list is told", frames { shadowOf(detail).resultCode == Activity.RESULT_OK })
        AppNavigator.openStaffInfo(account)
        val again = Robolectric.buildActivity(UsersActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        assertTrue("listed again: ${texts(again)}", frames { "New Member Park" in texts(again) })
    }

    /** The company's option field arrives from get-user-attrs with each option's id and name. */
    @Test
    fun anOptionFieldsOptionsKeepTheirIdsAndNames() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
        val attrs = runBlocking { (UserRemoteDataSource().getUserAttrs() as ApiResult.Success).data }
        val options = attrs.single { it.attrId == "UA02" }.optionList.orEmpty()
        assertEquals(listOf("UA02-S" to "S", "UA02-M" to "M", "UA02-L" to "L"), options.map { it.optionId to it.optionName })
    }

    /** A member record as the backend keeps it (the members without a sign-in). */
    private fun stored(chain: StartChain, match: (JsonObject) -> Boolean): JsonObject? {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, "members") as List<JsonObject>).firstOrNull(match) }
    }

    private fun invitations(chain: StartChain): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, "memberInvitations") as List<JsonObject>).toList() }
    }

    /** Runs the main looper with its clock until [done] holds, so Compose's frames and paging go on. */
    /** The row bindings of a picker page's list (null while the page isn't there), laid out first. */
    private inline fun <reified T : ViewDataBinding> rowBindings(rows: RecyclerView?): List<T> {
        rows ?: return emptyList()
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        return (0 until (rows.adapter?.itemCount ?: 0)).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
            .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }
    }

    private fun frames(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return done()
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The nodes after a measure and layout pass (Robolectric draws no frames, where Compose measures after a change). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun allNodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity): List<String> = allNodes(activity).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
    }

    /** The texts of a dialog's Compose content ([view], the dialog's window). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun texts(view: View): List<String> =
        composeRoots(view).flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** Taps the nearest clickable node around the text, as a finger on it does. */
    private fun clickText(activity: Activity, text: String) {
        var node: SemanticsNode? = allNodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
