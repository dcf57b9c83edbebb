/*
 * Feeds the detail view model from the detail-loading use case. Errors go to one of two one-shot
 * events. Success marks loading done, then copies the user, record, attachments and history into
 * the model before calling resetWidgets.
 */
package me.obteno.io.architecture.maternity.detail

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.maternity.usecase.GetUserMaternityDetail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

internal class LoadMaternityInfoCallback(private val model: MaternityDetailViewModel) :
        UseCaseCallback<GetUserMaternityDetail.ResponseValue> {
  override fun onError(message: String) {
    // The message is compared as a code: 52201 emits false on mutableSecond instead of an error
    // NetworkState.
    if (message == "52201") {
      model.mutableSecond.value = Event(false)
    } else {
      model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }
  }

  override fun onSuccess(useCaseResponse: GetUserMaternityDetail.ResponseValue?) {
    onLoaded(useCaseResponse)
  }

  private fun onLoaded(response: GetUserMaternityDetail.ResponseValue?) {
    // Loaded is set before the null check, so it is posted even when the response is null.
    model.mutableFirst.value = Event(NetworkState.loaded())
    if (response != null) {
      if (response.userLegacy != null) {
        with(response.userLegacy) {
          model.userData.value = this
          model.userName.value = this!!.Name
          model.userGroup.value = this.Group
        }
      }
      model.maternityInfo = response.maternityInfo
      model.attachFiles = response.fileList
      model.history = response.historyList
      // resetWidgets runs only after the record, files and history are all assigned, so it sees
      // them together.
      model.resetWidgets()
    }
  }
}
