/*
 * Holds the state of a search screen that can switch between several SearchItem categories and
 * tracks the selection of the active one. restoreState reads the SearchItem list from the bundle,
 * chooses currentItem, stores a separate backup of its selection, and publishes the switcher
 * entries and button flags through LiveData. The switcher callback changes currentItem, and
 * getTitle3, removeSelectedItem and updateClearEnabled then read or change its selection.
 * restoreState has to run before anything else, because items and currentItem are lateinit and
 * every other method reads them.
 */
package me.obteno.io.architecture.common.search

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.common.view.IOSelectView
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.GradeData
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.PositionData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import app.text.AppUtils.wrapParentheses

@HiltViewModel
class SearchViewModel2 @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    private val selectItems = MutableLiveData<ArrayList<IOSelectView.SelectItem>>()
    val selectItemsLive: LiveData<ArrayList<IOSelectView.SelectItem>> = selectItems
    private val confirmEnabled = MutableLiveData<Boolean>()
    val confirmEnabledLive: LiveData<Boolean> = confirmEnabled
    private val multiSelectEnabled = MutableLiveData<Boolean>()
    val multiSelectEnabledLive: LiveData<Boolean> = multiSelectEnabled
    private val clearEnabled = MutableLiveData<Boolean>()
    val clearEnabledLive: LiveData<Boolean> = clearEnabled
    private val titleState = SingleLiveEvent<SearchItem>()
    val titleLive: LiveData<SearchItem> = titleState
    private val queryState = SingleLiveEvent<String>()
    val queryLive: LiveData<String> = queryState
    private val typeState = SingleLiveEvent<SearchType>()
    val typeLive: LiveData<SearchType> = typeState
    lateinit var items: ArrayList<SearchItem>
    /**
     * currentItem is an element of items, not a copy, so changes to its selectedItems also show up
     * in the matching element of items.
     */
    lateinit var currentItem: SearchItem
    lateinit var currentItemBackup: SearchItem
    val selectListener: (IOSelectView.SelectItem) -> Unit = ::onItemSelected

    private fun onItemSelected(selectItem: IOSelectView.SelectItem) {
        // Items are matched by the simple class name of their type, which is the same value
        // restoreState uses as the SelectItem id. A null id, or an id with no match, leaves
        // currentItem and the title unchanged; if two items share a type class, the first one
        // wins.
        val selected = items.firstOrNull { selectItem.id != null && selectItem.id == it.type::class.simpleName }
        selected?.let {
            currentItem = selected
            titleState.value = currentItem
        }
    }

    override fun onRelease() {
        super.onRelease()
        queryState.clear()
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            it.getSerializable("EXTRA_KEY_TYPE")?.let { data ->
                items = data as ArrayList<SearchItem>
                // The last item that has a non-empty selection wins. For example, with A empty, B
                // holding 2 entries and C holding 1, C becomes current. If no item has a
                // selection, the first item is used, so the list must not be empty.
                val selectedItem = items.lastOrNull { it.selectedItems.isNullOrEmpty().not() }
                val defaultItem = items[0]
                currentItem = selectedItem ?: defaultItem
                // Keep a separate copy of the selection so it can be restored later
                currentItemBackup = currentItem.copy().apply {
                    currentItem.selectedItems?.let {
                        this.selectedItems = if (this.type == SearchType.GROUP) {
                            ArrayList<Any>().apply {
                                addAll(ArrayList(it.filterIsInstance<GroupData>().map {
                                    GroupData(it)
                                }))
                            }
                        } else {
                            ArrayList<Any>().apply {
                                addAll(it)
                            }
                        }
                    }
                }
                // With several categories, the switcher gets one entry per item and confirm and
                // clear are turned on. With a single item, selectItems is not set and multi-select
                // follows that item's isMultiSelect flag.
                if (items.size > 1) {
                    multiSelectEnabled.value = true
                    confirmEnabled.value = true
                    clearEnabled.value = true
                    selectItems.value = ArrayList<IOSelectView.SelectItem>().apply {
                        items.forEach {
                            add(
                                IOSelectView.SelectItem(
                                    id = it.type::class.simpleName,
                                    title = it.type.titleForSelectView,
                                    icon = it.type.iconForSelectView,
                                )
                            )
                        }
                    }
                } else {
                    multiSelectEnabled.value = items.firstOrNull()?.isMultiSelect == true
                    confirmEnabled.value = false
                    clearEnabled.value = false
                }
            }
        }
        // This runs even when the bundle is null, so currentItem must already be set in that case.
        titleState.value = currentItem
    }

    /**
     * As a side effect it refreshes the clear flag. A null title gives "" and a null selection
     * gives the bare title. Otherwise the count is appended through wrapParentheses; for example,
     * "Users" with 3 entries becomes "Users" plus the wrapped "3". A PLACE type that has self
     * input never shows a count.
     */
    fun getTitle3(): String {
        updateClearEnabled()
        val title = currentItem.title ?: return ""
        val selectedItem = currentItem.selectedItems ?: return title
        when (val type = currentItem.type) {
            is SearchType.PLACE -> {
                return if (type.hasSelfInput) title
                else {
                    if (selectedItem.isNotEmpty()) {
                        title + wrapParentheses(
                            selectedItem.size.toString()
                        )
                    } else title
                }
            }

            else -> {
                return if (selectedItem.isNotEmpty()) {
                    title + wrapParentheses(
                        selectedItem.size.toString()
                    )
                } else title
            }
        }
    }

    // Removes the item with the given id; when nothing was removed the whole selection is cleared
    fun removeSelectedItem(s: String?) {
        if (s != null) {
            // Each known data type is matched on its own id field, and elements of any other type
            // never match.
            val removed = currentItem.selectedItems?.find {
                when (it) {
                    is UserLegacy -> s == it.UserId
                    is WorkplaceLegacy -> s == it.WORKPLACE_ID
                    is PositionData -> s == it.POSITION_ID
                    is GradeData -> s == it.USER_GRADE_ID
                    is GroupData -> s == it.GROUP_ID
                    else -> false
                }
            }?.let {
                // A GroupData entry is unmarked before it is removed, so whoever still holds that
                // object sees it as unselected.
                if (it is GroupData) {
                    it.isSelected = false
                }
                currentItem.selectedItems?.remove(it)
            }
            if (removed != null) return
        }
        if (currentItem.type == SearchType.GROUP) {
            // This assumes every element of a GROUP selection is GroupData, because the cast
            // throws for any other type.
            currentItem.selectedItems?.forEach { (it as GroupData).isSelected = false }
        }
        currentItem.selectedItems?.clear()
    }

    fun restoreSelectedItems() {
        // Without a backup selection nothing changes; otherwise the list of the item the backup
        // was taken from is replaced in place, keeping the same list instance.
        val selectedItemsBak = currentItemBackup.selectedItems ?: return
        val target = items.firstOrNull { it.type == currentItemBackup.type } ?: return
        // If the target's list is null, it stays null and nothing is restored into it.
        target.selectedItems?.clear()
        target.selectedItems?.addAll(selectedItemsBak)
    }

    fun refreshType() {
        typeState.value = currentItem.type
    }

    fun updateClearEnabled() {
        // A null selection counts as empty, so clear is enabled only when at least one entry is
        // selected.
        clearEnabled.value = currentItem.selectedItems?.let {
            it.size > 0
        } ?: run {
            false
        }
    }
}
