package me.obteno.io.architecture.group

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupCheckBinding
import app.binding.GroupEditItemBinding
import app.binding.GroupListBinding
import app.binding.LeaderMainBinding
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.component.IOInput01
import me.obteno.io.architecture.group.edit.GroupEditFragment
import me.obteno.io.architecture.group.edit.add.GroupAddDialogFragment
import me.obteno.io.architecture.group.list.GroupListFragment
import me.obteno.io.architecture.leader.LeaderFragment
import me.obteno.io.architecture.leader.menu.LeaderMenuFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.custom.dialog.InfoDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import me.obteno.data.network.repository.GroupRepository
import me.obteno.data.network.repository.remote.GroupRemoteDataSource
import kotlinx.coroutines.runBlocking
import me.obteno.domain.usecase.group.DeleteGroup
import me.obteno.domain.usecase.group.EditGroupName
import me.obteno.domain.usecase.group.GetGroupList
import me.obteno.domain.usecase.group.MoveGroup
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.group.edit.GroupEditViewModel
import me.obteno.io.architecture.group.edit.move.GroupMoveAdapter
import me.obteno.io.architecture.group.edit.move.GroupMoveViewModel
import me.obteno.io.architecture.group.list.GroupListAdapter
import me.obteno.io.architecture.group.list.GroupListViewModel
import me.obteno.io.cps.R
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.GroupNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Groups. Signed in as the manager, the leader menu's group entry (MenuModel.Group ->
 * AppNavigator.openGroup) opens GroupActivity, whose list (GroupListFragment) shows the seed's tree
 * in tree order. Its edit button opens the edit screen (GroupEditFragment); "Sales Team"'s row opens
 * the group's menu, whose add entry opens the add dialog (GroupAddDialogFragment): "Field Sales"
 * typed and saved is stored under that parent, and the list, back from the edit screen, shows it
 * right under its parent, one level deeper. A name another group holds, added the same way, is
 * refused: the dialog shows the backend's GROUP_NAME_DUPLICATION as the same-name error listing the
 * name, and nothing more is stored; the dialog stays open, and a name typed there with a refused
 * character is cut back to its allowed start. The edit screen's view model refuses a rename to a taken name before
 * any call and reports a group with members as not deletable (the backend keeps it); the move
 * dialog's view model moves "Online Sales" under "Store Team" and the backend stores the new parent.
 */
@RunWith(RobolectricTestRunner::class)
class GroupTest {

    @Test
    fun aGroupAddedUnderAnotherShowsInTheTreeAndATakenNameIsRefused() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            val main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity

            // The leader menu's group entry (MenuModel.Group, as its row's tap sends it) opens GroupActivity.
            val leader = main.supportFragmentManager.fragments.filterIsInstance<LeaderFragment>().single()
            (leader.viewDataBinding as LeaderMainBinding).bottomNav.selectedItemId = R.id.leaderMenuTab
            assertTrue(chain.waitFor { leader.childFragmentManager.fragments.any { it is LeaderMenuFragment } })
            leader.childFragmentManager.fragments.filterIsInstance<LeaderMenuFragment>().single().viewModel.emitMenuEvent(MenuModel.Group)
            val started = generateSequence { chain.nextStarted(10_000) }.first { it.component?.className == GroupActivity::class.java.name }
            val screen = Robolectric.buildActivity(GroupActivity::class.java, started).setup().get()

            // The list: the top group, then each group followed by the groups under it.
            val listFragment = screen.supportFragmentManager.fragments.filterIsInstance<GroupListFragment>().single()
            val list = listFragment.viewModel
            val listRows = (listFragment.viewDataBinding as GroupListBinding).recyclerView
            assertTrue("the tree listed", chain.waitFor { rows(listRows).isNotEmpty() })
            assertEquals(listOf("Head Office", "Sales Team", "Online Sales", "Store Team"), names(nodes(list)))
            val sales = nodes(list).single { it.group.groupName == "Sales Team" }
            assertEquals(listOf("Online Sales"), sales.children.map { it.group.groupName })

            // The edit button opens the edit screen; "Sales Team"'s row opens its menu, whose add
            // entry opens the add dialog: "Field Sales" typed and saved.
            val edit = addUnder(chain, screen, "Sales Team", "Field Sales")
            assertTrue("added", chain.waitFor { "Field Sales" in rows(edit.viewDataBinding.recyclerView) })

            // Stored under its parent at the backend.
            val stored = group(chain, "Field Sales")!!
            assertEquals(sales.group.groupId, stored.get("PARENT_GROUP_ID").asString)

            // Back on the list, it shows right under "Sales Team", one level below it.
            edit.viewDataBinding.toolbar.backButton.performClick()
            assertTrue("back on the list", chain.waitFor { screen.supportFragmentManager.fragments.none { it is GroupEditFragment } })
            assertTrue("listed", chain.waitFor { "Field Sales" in rows(listRows) })
            val tree = nodes(list)
            assertEquals(listOf("Head Office", "Sales Team", "Field Sales", "Online Sales", "Store Team"), names(tree))
            assertEquals(listOf("Head Office", "Sales Team", "Field Sales", "Online Sales", "Store Team"), rows(listRows))
            val parent = tree.single { it.group.groupName == "Sales Team" }
            val field = tree.single { it.group.groupName == "Field Sales" }
            assertTrue(parent.children.map { it.group.groupName }.toString(), field.group.groupName in parent.children.map { it.group.groupName })
            assertEquals(parent.group.groupDepthLevel + 1, field.group.groupDepthLevel)

            // A name another group holds is refused: the dialog shows the same-name error listing the name.
            val again = addUnder(chain, screen, "Sales Team", "Store Team")
            assertTrue("refused", chain.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() is InfoDialog })
            val shown = chain.screen(screen).texts
            assertTrue(shown.toString(), account.getString(R.string.ccx_group_same_name_describe_text) in shown)
            assertTrue(shown.toString(), "\u00b7Store Team" in shown)
            assertEquals(1, groups(chain).count { it.get("GROUP_NAME").asString == "Store Team" })
            assertFalse(groups(chain).any { it.get("PARENT_GROUP_ID")?.takeIf { p -> !p.isJsonNull }?.asString == sales.group.groupId && it.get("GROUP_NAME").asString == "Store Team" })

            // The dialog's input check: a name typed with a refused character is cut back to its allowed start.
            val input = again.childFragmentManager.fragments.filterIsInstance<GroupAddDialogFragment>().single()
                .viewDataBinding.addContainer.getChildAt(0).findViewById<IOInput01>(R.id.input)
            input.binding.textInput.setText("Sales/East")
            chain.idle()
            assertEquals("Sales", input.getInput())
            // An unset value, as data binding hands it over: the field is cleared.
            input.setInput(null)
            chain.idle()
            assertEquals("", input.getInput())

            val repository = GroupRepository(GroupRemoteDataSource())
            // The edit screen's view model on the tree: renaming to a name another group holds is
            // refused before any call; a group with members is not deleted (the members dialog).
            val editModel = GroupEditViewModel(account, EditGroupName(repository), DeleteGroup(repository), GetGroupList(repository))
            editModel.restoreState(Bundle().apply { putSerializable("EXTRA_KEY_DATA", ArrayList(tree)) })
            val online = tree.single { it.group.groupName == "Online Sales" }
            assertFalse(runBlocking { editModel.renameGroup(online.group.groupId!!, "Store Team") })
            assertEquals(account.getString(R.string.duplicateGroupName), editModel.third.value?.peekContent())
            assertEquals("Online Sales", group(chain, "Online Sales")?.get("GROUP_NAME")?.asString)
            val store = tree.single { it.group.groupName == "Store Team" }
            editModel.removeGroup(store.group.groupId!!)
            assertTrue("refused", chain.waitFor { editModel.events.value is GroupEditViewModel.GroupEditEvent.ShowErrorDialog })
            assertEquals(account.getString(R.string.groupHasMembersMessage), (editModel.events.value as GroupEditViewModel.GroupEditEvent.ShowErrorDialog).errorCause)
            assertTrue(group(chain, "Store Team") != null)

            // The move dialog's view model: "Online Sales" moved under "Store Team".
            val move = GroupMoveViewModel(account, MoveGroup(repository))
            move.restoreState(Bundle().apply {
                putSerializable("EXTRA_KEY_DATA_LIST", ArrayList(tree))
                putString("EXTRA_KEY_DATA", online.group.groupId)
            })
            val destination = move.items.value!!.filterIsInstance<GroupMoveAdapter.UiModel.GroupUiModel>().single { it.getGroupName() == "Store Team" }
            move.onResult(destination)
            assertEquals("Store Team", move.selectedNode.value?.group?.groupName)
            move.executeMove()
            assertTrue("moved", chain.waitFor { move.events.value is GroupMoveViewModel.MoveEvent.MoveSuccess })
            assertEquals(store.group.groupId, group(chain, "Online Sales")!!.get("PARENT_GROUP_ID").asString)
        }
    }

    @Test
    fun anUnmanagedGroupsCheckRowIsDisabled() {
        StartChain().use { _ ->
            val context = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            val row = GroupCheckBinding.inflate(LayoutInflater.from(context), null, false)
            row.setGroup(GroupData("G9", "Store Team").apply { IS_MANAGED = 0 })
            row.executePendingBindings()
            // The search page's check row (group_checkbox): an unmanaged group can't be toggled.
            assertFalse(row.checkBox.isEnabled)
            assertFalse(row.titleView.isEnabled)
            assertFalse(row.layout.isEnabled)
        }
    }

    private fun names(nodes: List<GroupNode>) = nodes.map { it.group.groupName }

    /**
     * From the group list: the edit button, the parent's row, its menu's add entry, then the name
     * typed in the add dialog's first row and saved. Gives the edit screen.
     */
    private fun addUnder(chain: StartChain, screen: GroupActivity, parent: String, name: String): GroupEditFragment {
        if (screen.supportFragmentManager.fragments.none { it is GroupEditFragment }) {
            val listFragment = screen.supportFragmentManager.fragments.filterIsInstance<GroupListFragment>().single()
            (listFragment.viewDataBinding as GroupListBinding).fab.performClick()
            assertTrue("the edit screen", chain.waitFor { screen.supportFragmentManager.fragments.any { it is GroupEditFragment } })
        }
        val edit = screen.supportFragmentManager.fragments.filterIsInstance<GroupEditFragment>().single()
        val recycler = edit.viewDataBinding.recyclerView
        assertTrue("the edit rows", chain.waitFor { parent in rows(recycler) })
        // The group menu's sheet is hidden until a row is tapped.
        val sheet = BottomSheetBehavior.from(edit.viewDataBinding.container)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        (0 until recycler.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) }
            .filterIsInstance<GroupEditItemBinding>().single { parent in texts(it.root) }.contentLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val menu = edit.viewDataBinding.wrapper
        assertTrue("the menu on $parent", chain.waitFor { menu.caption.text.toString() == parent && menu.itemOne.root.visibility == View.VISIBLE })
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        menu.itemOne.root.performClick()
        assertTrue("the add dialog", chain.waitFor { edit.childFragmentManager.fragments.any { it is GroupAddDialogFragment } })
        val dialog = edit.childFragmentManager.fragments.filterIsInstance<GroupAddDialogFragment>().single()
        assertTrue("its name row", chain.waitFor { dialog.viewDataBinding.addContainer.childCount > 0 })
        dialog.viewDataBinding.addContainer.getChildAt(0).findViewById<IOInput01>(R.id.input).binding.textInput.setText(name)
        chain.idle()
        dialog.viewDataBinding.titleText.performClick()
        chain.idle()
        return edit
    }

    /** The group names of the rows a list lays out. */
    private fun rows(recycler: RecyclerView): List<String> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        val groups = setOf("Head Office", "Sales Team", "Field Sales", "Online Sales", "Store Team")
        return (0 until recycler.childCount).flatMap { texts(recycler.getChildAt(it)) }.filter { it in groups }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The groups of the list's rows. */
    private fun nodes(list: GroupListViewModel) =
        list.groups.value.orEmpty().filterIsInstance<GroupListAdapter.UiModel.GroupUiModel>().map { it.getNode() }

    private fun groups(chain: StartChain): List<JsonObject> {
        val store = chain.server.store()
        val groups = store.javaClass.getDeclaredField("groups").apply { isAccessible = true }.get(store) as JsonArray
        synchronized(store) { return groups.map { it.asJsonObject.deepCopy() } }
    }

    private fun group(chain: StartChain, name: String) = groups(chain).firstOrNull { it.get("GROUP_NAME").asString == name }
}
