/*
 * Serves a paged, searchable list of dropbox items for a selection screen and keeps track of which
 * ones are picked. The assisted factory supplies the to-do component when the view model is
 * created. Each paging source the pager builds reads that component together with the current
 * search text from queryFlow. Selection state lives in selectedItemsFlow, and toggleSelection
 * replaces it with a new list on every change.
 */
package me.obteno.io.architecture.todo

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem
import me.obteno.domain.usecase.todo.GetTodoDropBoxSelectList
import me.obteno.io.architecture.todo.paging.DropboxPagingSource
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.ui.select.SelectBaseViewModel

@HiltViewModel(assistedFactory = DropboxSelectViewModel.DropboxSelectViewModelFactory::class)
class DropboxSelectViewModel @AssistedInject constructor(
    @Assisted private val todoComponent: TodoComponent,
    private val dropboxSelectList: GetTodoDropBoxSelectList
) : SelectBaseViewModel() {
    @AssistedFactory
    interface DropboxSelectViewModelFactory {
        fun create(todoComponent: TodoComponent): DropboxSelectViewModel
    }

    /**
     * Pages hold 20 items. The lambda builds a new source each time the pager asks for one, so the
     * query is read at the moment that source is created. cachedIn keeps loaded pages for the life
     * of viewModelScope.
     */
    override fun createPagingFlow(): Flow<PagingData<Any>> {
        return Pager(
            PagingConfig(20)
        ) { createPagingSource() }.flow
            .cachedIn(viewModelScope)
    }

    private fun createPagingSource() =
        DropboxPagingSource(dropboxSelectList, todoComponent, query = queryFlow.value)

    /**
     * Evaluated on the first call to isNotDropbox, and that result is returned on every later
     * call.
     */
    private val isNotDropboxLazy by lazy { computeIsNotDropbox() }

    fun isNotDropbox() = isNotDropboxLazy

    private fun computeIsNotDropbox() = todoComponent.cpntType != Component.Type.DROPBOX

    // Deselects the item if it is already selected, otherwise adds it to the front.
    fun toggleSelection(item: DropboxItem) {
        // Items match by dropboxId, so a different instance with the same id still deselects, and
        // entries that are not a DropboxItem never match. The list is copied and reassigned rather
        // than changed in place, so the flow receives a new value.
        selectedItemsFlow.value = selectedItemsFlow.value.toMutableList().also { list ->
            val selected = list.firstOrNull {
                (it as? DropboxItem)?.dropboxId == item.dropboxId
            }
            if (selected != null) list.remove(selected) else list.add(0, item)
        }
    }

    /** The search text; setting it updates queryFlow. */
    @set:JvmName("updateQuery")
    var query: String
        get() = queryFlow.value
        set(value) = setQuery(value)

    companion object
}
