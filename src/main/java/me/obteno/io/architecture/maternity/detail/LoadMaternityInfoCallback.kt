package me.obteno.io.architecture.maternity.detail

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.maternity.usecase.GetUserMaternityDetail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Error code "52201" is shown as an empty state rather than a network error.
 */
internal class LoadMaternityInfoCallback(private val model: MaternityDetailViewModel) :
        UseCaseCallback<GetUserMaternityDetail.ResponseValue> {
  override fun onError(message: String) {
    if (message == "52201") {
      model.hasDataEvent.value = Event(false)
    } else {
      model.networkEvent.value = Event(NetworkState.FACTORY.error(message))
    }
  }

  override fun onSuccess(useCaseResponse: GetUserMaternityDetail.ResponseValue?) {
    onLoaded(useCaseResponse)
  }

  private fun onLoaded(response: GetUserMaternityDetail.ResponseValue?) {
    model.networkEvent.value = Event(NetworkState.FACTORY.loaded())
    // A null response leaves the network state as loaded but changes no data.
    if (response != null) {
      if (response.userLegacy != null) {
        with(response.userLegacy) {
          model.userData.value = this
          model.userName.value = this!!.Name
          model.userGroup.value = this.Group
        }
      }
      // refreshItems runs last, after info, files and history have all been updated.
      model.updateMaternityInfo(response.maternityInfo)
      model.updateFileList(response.fileList)
      model.updateHistoryList(response.historyList)
      model.refreshItems()
    }
  }
}
