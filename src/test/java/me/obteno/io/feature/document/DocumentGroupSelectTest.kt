package me.obteno.io.feature.document

import android.app.Activity
import app.ui.dialog.ItemListDialog
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.communication.CommunicationGroupSelectActivity
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment.Adapter.UiModel.DocumentGroupTitleModel
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment.Adapter.UiModel.GroupSelectItem
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The document box picker (DocumentGroupSelectFragment in CommunicationGroupSelectActivity), as the
 * leader menu's document row opens it for the manager, who sees two boxes. A box's star puts it
 * among the favourites (the one starred last first) and again takes it off; the favourites title's
 * order dialog changes their order. The backend keeps each user's starred boxes in their order:
 * the picker opened again lists them first, in that order. The order dialog made editable: a box
 * deleted by its row's icon can be confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentGroupSelectTest {

    /** The manager's starred boxes, in their order. */
    private fun favorites(chain: StartChain): List<String> = chain.server.store().let { store ->
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val rows = synchronized(store) { (table.invoke(store, "documentGroupFavorites") as List<JsonObject>).toList() }
        rows.filter { it.get("USER_ID").asString == "U0002" }.sortedBy { it.get("favoritesIdx").asInt }.map { it.get("documentGroupId").asString }
    }

    /** The picker the leader menu's document row opens, once it lists the boxes. */
    private fun openPicker(chain: StartChain, host: Activity): DocumentGroupSelectViewModel {
        AppNavigator.openCommunicationGroupSelectFull(host, CommunicationGroupSelectType.DOCUMENT, false, true)
        val intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == CommunicationGroupSelectActivity::class.java.name }
        val picker = Robolectric.buildActivity(CommunicationGroupSelectActivity::class.java, intent).setup().get()
        val model = picker.supportFragmentManager.fragments.filterIsInstance<DocumentGroupSelectFragment>().single().viewModel as DocumentGroupSelectViewModel
        assertTrue(chain.waitFor { names(model).size >= 2 })
        return model
    }

    /** The box rows, top to bottom (a starred box twice: among the favourites and in the list). */
    private fun names(model: DocumentGroupSelectViewModel): List<String> =
        model.items.value.orEmpty().filterIsInstance<GroupSelectItem>().map { it.group.name }

    @Test
    fun theManagerStarsBothBoxesOrdersThemAndTheOrderIsKept() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            var model = openPicker(chain, account)
            assertEquals(listOf("HR forms", "Safety"), names(model))
            // A row's star (the lambda its icon runs).
            val star = { name: String ->
                model.items.value.orEmpty().filterIsInstance<GroupSelectItem>().last { it.group.name == name }.let { it.onBookmarkClick(it.group) }
            }

            star("Safety")
            assertTrue(chain.waitFor { favorites(chain) == listOf("DG02") && names(model) == listOf("Safety", "HR forms", "Safety") })
            star("HR forms")
            assertTrue(chain.waitFor { favorites(chain) == listOf("DG01", "DG02") && names(model) == listOf("HR forms", "Safety", "HR forms", "Safety") })

            // The favourites title's order dialog: the two swapped and confirmed.
            model.items.value.orEmpty().filterIsInstance<DocumentGroupTitleModel>().single { it.isEditable }.onOrderClick()
            assertTrue(chain.waitFor { (ShadowDialog.getLatestDialog() as? ItemListDialog)?.isShowing == true })
            val order = ShadowDialog.getLatestDialog() as ItemListDialog
            order.adapter.onItemMoved(0, 1)
            order.confirmButton.performClick()
            assertTrue(chain.waitFor { favorites(chain) == listOf("DG02", "DG01") })

            model = openPicker(chain, account)
            assertEquals(listOf("Safety", "HR forms", "HR forms", "Safety"), names(model))
            // Its star again: the box leaves the favourites.
            star("Safety")
            assertTrue(chain.waitFor { favorites(chain) == listOf("DG01") && names(model) == listOf("HR forms", "HR forms", "Safety") })
        }
    }

    @Test
    fun aBoxDeletedByItsIconInAnEditableOrderDialogCanBeConfirmed() {
        StartChain().use {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            var confirmed: List<*>? = null
            val order = ItemListDialog(host) { confirmed = it }
                .setItems(mutableListOf(ItemListDialog.SimpleItem("DG01", "HR forms"), ItemListDialog.SimpleItem("DG02", "Safety")))
                .setEditable(true)
            order.show()
            // The first row's delete icon.
            val row = order.adapter.onCreateViewHolder(order.recyclerView, 0)
            order.adapter.bindItem(row, 0)
            row.deleteIcon.performClick()
            assertTrue(order.confirmButton.isEnabled)
            order.confirmButton.performClick()
            assertEquals(listOf("DG02"), confirmed.orEmpty().map { (it as ItemListDialog.SimpleItem).id })
        }
    }
}
