/*
 * Turns a GetGradesV2 result into view-model state. It posts a load state to mutableFirst and a
 * has-results flag to mutableSecond. Every grade whose USER_GRADE_ID is not "0" is wrapped as a
 * row model, appended to items and published as search results.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.grade.usecase.GetGradesV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class GradesCallback(private val viewModel: SearchRealTimeBasicViewModel)
    : UseCase.UseCaseCallback<GetGradesV2.ResponseValue> {

    override fun onSuccess(responseValue: GetGradesV2.ResponseValue?) {
        viewModel.mutableFirst.value = Event(NetworkState.FACTORY.running)

        // A null response leaves mutableSecond untouched, so only the running state is posted.
        if(responseValue != null) {
            // The loop only asks whether some grade has an id other than "0"; an empty list, or
            // one holding only "0" ids, posts false.
            var valid = false
            for (grade in responseValue.grades) {
                if(grade.USER_GRADE_ID != "0") {
                    valid = true
                    break
                }
            }

            if(valid) {
                viewModel.mutableSecond.value = Event(true)

                val items = responseValue.grades
                    .filter { it.USER_GRADE_ID != "0" }
                    .map { SearchRealTimeBasicFragment.Adapter.UiModel(it!!) }
                viewModel.items.addAll(items)
                viewModel.searchResultsMutable.value = items
            } else {
                viewModel.mutableSecond.value = Event(false)
            }
        }
    }

    override fun onError(error: String) {
        viewModel.mutableFirst.value = Event(NetworkState.FACTORY.error(error))
    }
}
