/*
 * Loads a list through GetZallaLinList and exposes it as LiveData of ItemData, along with a count
 * string, a one-shot selection and a clear signal. restoreState and refresh both call loadData.
 * loadData marks first as running and then runs the use case in viewModelScope. The nested
 * callback writes success or error back into the model's LiveData. As ResultListener, the model
 * forwards only ItemData results to selectedItem.
 */
package me.obteno.io.architecture.zallalin.main

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import app.items.ItemData
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.zallalin.usecase.GetZallaLinList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent

@HiltViewModel
class ZallaLinViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ResultListener {

    @Inject
    lateinit var getZallaLinList: GetZallaLinList

    private val itemsMutable = MutableLiveData<Any?>()
    val items: LiveData<Any?> = itemsMutable
    private val count = MutableLiveData<Any?>()
    val countLiveData: LiveData<Any?> = count
    private val selectedItemMutable = SingleLiveEvent<Any?>()
    val selectedItem: LiveData<Any?> = selectedItemMutable
    private val clearMutable = SingleLiveEvent<Any?>()
    val clearSignal: LiveData<Any?> = clearMutable

    init {
        // Observers therefore see an empty list before the first load finishes.
        itemsMutable.value = ArrayList<ItemData>()
    }

    override fun onResult(item: Any) {
        // Results of any other type are ignored.
        if (item is ItemData)
            selectedItemMutable.value = item
    }

    fun clearSelection() {
        clearMutable.value = null
    }

    fun refresh() {
        // second is set to true before loading, and the callback sets it to false only when the
        // result list is empty.
        mutableSecond.value = Event(true)
        loadData()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        loadData()
    }


    private fun loadData() {
        val values = GetZallaLinList.RequestValues()
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        viewModelScope.launch {
            useCaseHandler.execute(
                getZallaLinList,
                values, LoadDataCallback(this@ZallaLinViewModel)
            )
        }
    }

    private class LoadDataCallback(private val model: ZallaLinViewModel) :
        UseCase.UseCaseCallback<GetZallaLinList.ResponseValue> {
        override fun onSuccess(responseValue: GetZallaLinList.ResponseValue?) {
            // With a null response nothing is posted, so first stays in the running state.
            responseValue?.let {
                model.mutableFirst.value = Event(NetworkState.FACTORY.success())
                // A non-empty result replaces items with each entry wrapped in ItemData; an empty
                // result leaves the previous items in place.
                if (responseValue.items.isNotEmpty()) {
                    val itemList = ArrayList<Any>()
                    responseValue.items?.map { itemList.add(ItemData(it)) }
                    model.itemsMutable.value = itemList
                } else {
                    model.mutableSecond.value = Event(false)
                }
                // For example, five items give "5", and an empty list gives null.
                model.count.value = if (responseValue.items != null && responseValue.items.size > 0)
                    responseValue.items.size.toString() else null
            }
        }

        override fun onError(message: String) {
            // The use case's message is passed into the error state unchanged.
            model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
        }
    }
}
