/*
 * Applies the result of a load use case to the detail view model. A non-null response marks
 * mutableFirst as running, stores the item as currentWorkplace, binds it and applies the current
 * edit mode again. An error message becomes an error state on mutableFirst.
 */
package me.obteno.io.architecture.zallalin.dialog

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.zallalin.usecase.GetZallaLinInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

internal class LoadWorkplaceCallback(private val model: ZallaLinDetailViewModel) :
    UseCaseCallback<Any?> {

    private fun onLoaded(value: GetZallaLinInfo.ResponseValue?) {
        value?.let {
            model.mutableFirst.value = Event(NetworkState.FACTORY.running())
            model.currentWorkplace = it.item
            model.bindWorkplace(it.item)
            // Runs after bindWorkplace, so the mode is set again once the new item is in place.
            model.setEditMode(model.isEditMode)
        }
    }

    override fun onSuccess(o: Any?) {
        // A null value passes the cast and is ignored by onLoaded.
        onLoaded(o as GetZallaLinInfo.ResponseValue?)
    }

    override fun onError(message: String) {
        model.mutableFirst.value =
            Event(NetworkState.FACTORY.error(message))
    }

}
