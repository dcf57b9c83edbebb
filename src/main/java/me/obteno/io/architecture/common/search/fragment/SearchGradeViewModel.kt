/*
 * Loads the full grade list once through a use case and filters it locally by name for the search
 * screen. When the arguments carry a search item, restoreState calls loadPositions, which posts a
 * loading state and runs the use case. GradesCallback then writes the load state, the visibility
 * flag and the list back into this model's LiveData. onSearchSubmitted stores the query and calls
 * filterGrades, which does a case-insensitive substring match against the cached allGrades, and
 * row selections from onResult are published on the event stream.
 */
package me.obteno.io.architecture.common.search.fragment

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.grade.usecase.GetGradesV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.GradeData

@HiltViewModel
class SearchGradeViewModel @Inject constructor(@ApplicationContext context: Context) : SearchBaseViewModel2(context) {

    private val gradesUseCase = UseCaseProvider.createGetGradesV2(context)

    private val filteredGradesMutable: MutableLiveData<List<GradeData>?> = MutableLiveData<List<GradeData>?>()
    val filteredGradesLiveData: LiveData<List<GradeData>?> = filteredGradesMutable

    /**
     * Unfiltered cache that filterGrades searches; GradesCallback appends to it on each successful
     * load.
     */
    val allGrades = ArrayList<GradeData>()

    override fun onSearchSubmitted(s: String?) {
        // A null query keeps the previous search text but still runs the filter.
        s?.let { searchText.value = it }
        filterGrades()
    }
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            if (bundle.getSerializable("EXTRA_KEY_DATA") != null) {
                loadPositions()
            }
        }
    }

    override fun onResult(item: Any) {
        eventStream.value = item
    }

    fun loadPositions() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.loading())
            useCaseHandler.execute(gradesUseCase, GetGradesV2.RequestValues(), GradesCallback(this@SearchGradeViewModel))
        }
    }

    fun filterGrades() {
        // Emitted before any checks, so the keyboard is hidden even for a blank query.
        pendingSearch.value = Event(Unit)
        val s = searchText.value?.trim()
        // Example: the query " ma " trims to "ma" and matches a grade named "Manager", because
        // both sides are uppercased.
        if(!s.isNullOrEmpty()) {
            val filtered = ArrayList<GradeData>()

            allGrades.forEach { grade ->
                if(grade.USER_GRADE_NAME.uppercase().contains(s.uppercase())) {
                    filtered.add(grade)
                }
            }

            if(filtered.isEmpty()) {
                mutableSecond.value = Event(false)
            } else {
                mutableSecond.value = Event(true)
            }

            filteredGradesMutable.value = filtered
        } else {
            // A blank query shows every cached grade and sets the flag to true, even if nothing
            // has loaded yet.
            mutableSecond.value = Event(true)
            filteredGradesMutable.value = allGrades
        }
    }

    class GradesCallback(private val model: SearchGradeViewModel) : UseCase.UseCaseCallback<GetGradesV2.ResponseValue> {

        /**
         * The success state is posted even when the response is null; then the list and the flag
         * stay as they were, and an empty grade list sets the flag to false.
         */
        override fun onSuccess(r: GetGradesV2.ResponseValue?) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.success())
            r?.let {
                if(!r.grades.isNullOrEmpty()) {
                    model.mutableSecond.value = Event(true)
                    model.allGrades.addAll(r.grades)
                    model.filteredGradesMutable.value = r.grades
                } else {
                    model.mutableSecond.value = Event(false)
                }
            }
        }

        /**
         * Only the load state changes; the cached grades and the shown list are kept.
         */
        override fun onError(error: String) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.error(error))
        }
    }
}
