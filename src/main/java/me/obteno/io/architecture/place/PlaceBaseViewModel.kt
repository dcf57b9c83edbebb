/*
 * Shared view-model logic for workplace screens: subclasses supply loading and selection, and this
 * class adds the bookmark request. Events flow out through two SingleLiveEvent fields, each
 * exposed as read-only LiveData to the fragment. The fragment must assign parentViewModel, which
 * is lateinit, before it is used.
 */
package me.obteno.io.architecture.place

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.workplace.SetWorkplaceBookMark
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import app.result.ApiResult

abstract class PlaceBaseViewModel(context: Context) : KotlinBaseViewModel(context) {

  @Inject lateinit var setWorkplaceBookMark: SetWorkplaceBookMark

  val workplaceLegacyEvent = SingleLiveEvent<WorkplaceLegacy>()
  val workplaceLegacyLiveData: LiveData<WorkplaceLegacy> = workplaceLegacyEvent

  /**
   * Protected so only subclasses emit it, while the fragment observes the LiveData below.
   */
  protected val emptyWorkplaceEvent = SingleLiveEvent<Unit>()
  val emptyWorkplaceLiveData: LiveData<Unit> = emptyWorkplaceEvent

  lateinit var parentViewModel: PlacesViewModel

  fun onUpdateFailed() {
    mutableFourth.value = Event(false)
    mutableThird.value = Event(IOApp.getAppContext().getString(R.string.field_report_error_update))
  }

  abstract fun loadWorkplaces()
  abstract fun onWorkplaceSelected(workplace: Workplace)

  /**
   * status is passed unchanged to SetWorkplaceBookMark. On success, the workplace returned in the
   * result is reselected. Every non-Success result goes to onUpdateFailed.
   */
  fun bookmarkWorkplace(workplace: Workplace, status: String) {
    viewModelScope.launch {
      mutableFourth.value = Event(true)
      val result =
          setWorkplaceBookMark(SetWorkplaceBookMark.BookMarkRequestValues(workplace = workplace, status = status))
      // This is reset before the branch, so the flag is cleared on both outcomes.
      mutableFourth.value = Event(false)
      if (result is ApiResult.Success) {
        onWorkplaceSelected(result.data.workplace)
      } else onUpdateFailed()
    }
  }
}
