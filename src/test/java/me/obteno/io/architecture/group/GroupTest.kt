package me.obteno.io.architecture.group

import android.os.Bundle
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import me.obteno.data.network.repository.GroupRepository
import me.obteno.data.network.repository.TutorialRepository2
import me.obteno.data.network.repository.remote.GroupRemoteDataSource
import me.obteno.data.network.repository.remote.TutorialRemoteDataSource
import kotlinx.coroutines.runBlocking
import me.obteno.domain.usecase.group.AddGroup
import me.obteno.domain.usecase.group.DeleteGroup
import me.obteno.domain.usecase.group.EditGroupName
import me.obteno.domain.usecase.group.GetGroupList
import me.obteno.domain.usecase.group.MoveGroup
import me.obteno.domain.usecase.onboarding.GetTutorialStatus
import me.obteno.domain.usecase.onboarding.ProcessTutorialStatus
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.source.remote.OnBoardingRemoteDataSource
import me.obteno.io.architecture.group.edit.GroupEditViewModel
import me.obteno.io.architecture.group.edit.add.GroupAddViewModel
import me.obteno.io.architecture.group.edit.move.GroupMoveAdapter
import me.obteno.io.architecture.group.edit.move.GroupMoveViewModel
import me.obteno.io.architecture.group.list.GroupListAdapter
import me.obteno.io.architecture.group.list.GroupListViewModel
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import me.obteno.io.shared.GroupNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Issue 33, groups. Signed in as the manager, the group list's view model (GroupListViewModel,
 * GetGroupList) shows the seed's tree in tree order; the add dialog's view model (GroupAddViewModel,
 * AddGroup) adds a group under "Sales Team", the backend stores it under that parent, and the
 * list loaded again shows it right under its parent, one level deeper. The dialog's checks: a name
 * with a refused character is cut back to its allowed start, and a name another group holds is
 * refused with the backend's GROUP_NAME_DUPLICATION shown as the dialog's same-name error listing
 * the name; nothing more is stored. The edit screen's view model refuses a rename to a taken name
 * before any call and reports a group with members as not deletable (the backend keeps it); the
 * move dialog's view model moves "Online Sales" under "Store Team" and the backend stores the new
 * parent.
 */
@RunWith(RobolectricTestRunner::class)
class GroupTest {

    @Test
    fun aGroupAddedUnderAnotherShowsInTheTreeAndATakenNameIsRefused() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            val repository = GroupRepository(GroupRemoteDataSource())

            // The list: the top group, then each group followed by the groups under it.
            val list = GroupListViewModel(account, GetGroupList(repository))
            list.restoreState(null)
            assertTrue("the tree loaded", chain.waitFor { list.groups.value != null })
            assertEquals(listOf("Head Office", "Sales Team", "Online Sales", "Store Team"), names(nodes(list)))
            val sales = nodes(list).single { it.group.groupName == "Sales Team" }
            assertEquals(listOf("Online Sales"), sales.children.map { it.group.groupName })

            // The add dialog on "Sales Team" adds "Field Sales".
            val tutorials = TutorialRepository2(TutorialRemoteDataSource(OnBoardingRemoteDataSource()))
            val addGroup = AddGroup(repository, ProcessTutorialStatus(tutorials, GetTutorialStatus(tutorials)))
            val add = GroupAddViewModel(account, addGroup)
            add.restoreState(Bundle().apply { putSerializable("EXTRA_KEY_DATA", sales.group) })
            add.saveGroup(listOf("Field Sales"))
            assertTrue("added", chain.waitFor { add.uiEventsData.value != null })
            val added = add.uiEventsData.value as GroupAddViewModel.UiEvent.SuccessAdd
            assertEquals(sales.group.groupId, added.parentId)
            assertEquals(listOf("Field Sales"), names(added.addedGroupNodes))
            assertEquals(sales.group.groupId, added.addedGroupNodes.single().parentId)

            // Stored under its parent at the backend.
            val stored = group(chain, "Field Sales")!!
            assertEquals(sales.group.groupId, stored.get("PARENT_GROUP_ID").asString)

            // The list loaded again shows it under "Sales Team", one level below it.
            list.reload()
            assertTrue("reloaded", chain.waitFor { nodes(list).any { it.group.groupName == "Field Sales" } })
            val tree = nodes(list)
            assertEquals(listOf("Head Office", "Sales Team", "Field Sales", "Online Sales", "Store Team"), names(tree))
            val parent = tree.single { it.group.groupName == "Sales Team" }
            val field = tree.single { it.group.groupName == "Field Sales" }
            assertTrue(parent.children.map { it.group.groupName }.toString(), field.group.groupName in parent.children.map { it.group.groupName })
            assertEquals(parent.group.groupDepthLevel + 1, field.group.groupDepthLevel)

            // The dialog's input check: a refused character cuts the name back to its allowed start.
            assertEquals(false to "Sales", add.validateInput("Sales/East"))
            assertEquals(true to "North Sales", add.validateInput("North Sales"))

            // A name another group holds is refused with the same-name error listing the name.
            val again = GroupAddViewModel(account, addGroup)
            again.restoreState(Bundle().apply { putSerializable("EXTRA_KEY_DATA", sales.group) })
            again.saveGroup(listOf("Store Team"))
            assertTrue("refused", chain.waitFor { again.uiEventsData.value != null })
            val error = again.uiEventsData.value as GroupAddViewModel.UiEvent.ShowErrorDialog
            assertEquals(account.getString(R.string.ccx_group_same_name_describe_text), error.title)
            assertEquals("\u00b7Store Team", error.errorCause.toString())
            assertEquals(1, groups(chain).count { it.get("GROUP_NAME").asString == "Store Team" })
            assertFalse(groups(chain).any { it.get("PARENT_GROUP_ID")?.takeIf { p -> !p.isJsonNull }?.asString == sales.group.groupId && it.get("GROUP_NAME").asString == "Store Team" })

            // The edit screen's view model on the tree: renaming to a name another group holds is
            // refused before any call; a group with members is not deleted (the members dialog).
            val edit = GroupEditViewModel(account, EditGroupName(repository), DeleteGroup(repository), GetGroupList(repository))
            edit.restoreState(Bundle().apply { putSerializable("EXTRA_KEY_DATA", ArrayList(tree)) })
            val online = tree.single { it.group.groupName == "Online Sales" }
            assertFalse(runBlocking { edit.renameGroup(online.group.groupId!!, "Store Team") })
            assertEquals(account.getString(R.string.duplicateGroupName), edit.third.value?.peekContent())
            assertEquals("Online Sales", group(chain, "Online Sales")?.get("GROUP_NAME")?.asString)
            val store = tree.single { it.group.groupName == "Store Team" }
            edit.removeGroup(store.group.groupId!!)
            assertTrue("refused", chain.waitFor { edit.events.value is GroupEditViewModel.GroupEditEvent.ShowErrorDialog })
            assertEquals(account.getString(R.string.groupHasMembersMessage), (edit.events.value as GroupEditViewModel.GroupEditEvent.ShowErrorDialog).errorCause)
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

    private fun names(nodes: List<GroupNode>) = nodes.map { it.group.groupName }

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
