/*
 * Holds the page data, selected items and query of a selection screen as state flows. start stores
 * the select type, seeds the selection from it, and copies each value of the subclass's paging
 * flow into the page state inside viewModelScope. setQuery only updates the query flow.
 */
package me.obteno.io.ui.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 *  Generic Models for any selection data shown using Paging
 * */

abstract class SelectBaseViewModel : ViewModel() {

    /** Paging **/

    private val _pagingData: MutableStateFlow<PagingData<Any>> =
        MutableStateFlow(PagingData.empty())

    val pagingData: StateFlow<PagingData<Any>> = _pagingData

    /**
     * Returns the mutable backing flow itself, so outside code can write page data, unlike through
     * pagingData.
     */
    val pagingDataFlow: MutableStateFlow<PagingData<Any>>
        get() = _pagingData


    abstract fun createPagingFlow(): Flow<PagingData<Any>>



    /*******************
     * Select Type :
     * *******************/

    lateinit var selectType: SelectType


    private val _selectedItems: MutableStateFlow<List<Any?>> =
        MutableStateFlow(emptyList())

    val selectedItems: StateFlow<List<Any?>> = _selectedItems

    val selectedItemsFlow: MutableStateFlow<List<Any?>>
        get() = _selectedItems


    /** Query setup **/

    private val _query: MutableStateFlow<String> =
        MutableStateFlow("")

    val queryFlow: StateFlow<String> = _query


    /** ******************
     *  İnit
     * ******************** */

    fun start (
        selectType: SelectType,
    ) {

        this@SelectBaseViewModel.selectType = selectType

        @Suppress("UNCHECKED_CAST")
        _selectedItems.value = (this@SelectBaseViewModel.selectType.selectedItems as? List<Any?>) ?: emptyList()


        // Each call to start launches one more collector, and earlier collectors keep running.
        this@SelectBaseViewModel
            .viewModelScope
            .launch {

                createPagingFlow()
                    .let {
                        it ->
                        it.collectLatest { value -> this@SelectBaseViewModel._pagingData.value = value }
                    }
            }
    }

    fun setQuery(input: String) {
        this._query.value = input

    }
}
