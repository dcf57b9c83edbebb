/*
 * Turns the update use case's result into view model state. An error becomes a formatted message
 * event on mutableThird. A success is sorted by its status string: 20000 sets the updated text,
 * 52202 publishes the duplicated list, and any other status or a null response changes nothing.
 */
package me.obteno.io.architecture.maternity.detail

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.maternity.usecase.UserMaternityUpdate
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class UpdateMaternityCallback(private val model: MaternityDetailViewModel) :
        UseCaseCallback<UserMaternityUpdate.ResponseValue> {
  override fun onError(message: String) {
    // The raw error message is inserted into the errorWithMessage string as its format argument.
    model.mutableThird.value = Event(model.wrappedContext.getString(R.string.errorWithMessage, message))
  }

  override fun onSuccess(useCaseResponse: UserMaternityUpdate.ResponseValue?) {
    onUpdated(useCaseResponse)
  }

  private fun onUpdated(response: UserMaternityUpdate.ResponseValue?) {
    if (response != null) {
      when (response.status) {
        "20000" -> {
          model.resultMessage.value = model.wrappedContext.getString(R.string.updated)
        }
        "52202" -> {
          model.duplicatedItems.value = response.duplicatedList
        }
      }
    }
  }
}
