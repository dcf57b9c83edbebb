/*
 * Maps each LoadState emission onto the view model: stateFlow becomes a three-way flag (null while
 * loading, false on failure, true on success), and mutableThird gets an Event wrapping a localized
 * notice for failures and successes only.
 */
package me.obteno.io.architecture.users.detail.profile

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import app.result.LoadState
import me.obteno.io.cps.R

class WorkplaceStateCollector(
  private val viewModel: UserProfileViewModel,
  private val workplaces: List<*>?,
) : FlowCollector<LoadState<Any>> {
  override suspend fun emit(state: LoadState<Any>) {
    handleState(state)
  }

  private suspend fun handleState(state: LoadState<Any>) {
    when (state) {
      LoadState.Loading -> viewModel.stateFlow.value = null
      is LoadState.Error -> {
        viewModel.stateFlow.value = false
        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.notice_loading_failed))
      }
      is LoadState.Success<*> -> {
        viewModel.stateFlow.value = true
        // The notice depends on the workplaces list given at construction, not on the Success
        // payload, so a null list yields the no-data text even when loading succeeded.
        if (workplaces == null) {
          viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.notice_no_data))
        } else {
          viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.notice_loading_success))
        }
      }
    }
  }
}
