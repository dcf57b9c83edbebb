/*
 * Receives the result of the delete use case and writes it into the detail view model. A failure
 * posts an error NetworkState as a one-shot Event on mutableFirst. A success sets resultMessage to
 * the localized deleted text without reading the response.
 */
package me.obteno.io.architecture.maternity.detail

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.maternity.usecase.UserMaternityDelete
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class DeleteMaternityCallback(private val model: MaternityDetailViewModel) :
        UseCaseCallback<UserMaternityDelete.ResponseValue> {
  override fun onError(message: String) {
    model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
  }

  override fun onSuccess(useCaseResponse: UserMaternityDelete.ResponseValue?) {
    onDeleted(useCaseResponse)
  }

  private fun onDeleted(response: UserMaternityDelete.ResponseValue?) {
    model.resultMessage.value = model.wrappedContext.getString(R.string.deleted)
  }

}
