package me.obteno.io.architecture.leave

import android.content.Context
import android.os.Bundle
import app.datetime.ServerTimeSync
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveSummary

/**
 * The signed-in user's leave summary for one year: one entry per leave type. The year starts at
 * the server's current year and moves one year at a time.
 */
@HiltViewModel
class LeaveMainViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    @Inject
    lateinit var getUserLeaveInfo: GetUserLeaveSummary

    private val year = MutableStateFlow(ServerTimeSync.getNow().year)
    val yearFlow: StateFlow<Int> = year

    private val leaves = MutableStateFlow<List<LEAVE>>(emptyList())
    val leavesFlow: StateFlow<List<LEAVE>> = leaves

    private val loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loading

    override fun restoreState(args: Bundle?) {
        loadSummary()
    }

    override fun reload() {
        loadSummary()
    }

    fun previousYear() {
        year.value = year.value - 1
        loadSummary()
    }

    fun nextYear() {
        year.value = year.value + 1
        loadSummary()
    }

    /** A failed load keeps the list of the last year that loaded and only ends the progress. */
    private fun loadSummary() {
        loading.value = true
        val requestedYear = year.value
        useCaseHandler.execute(
            getUserLeaveInfo,
            GetUserLeaveSummary.Params(requestedYear.toString()),
            object : UseCase.UseCaseCallback<GetUserLeaveSummary.Result> {
                override fun onSuccess(response: GetUserLeaveSummary.Result?) {
                    if (year.value != requestedYear) return
                    leaves.value = response?.leaves.orEmpty()
                    loading.value = false
                }

                override fun onError(t: String?) {
                    if (year.value != requestedYear) return
                    loading.value = false
                }
            })
    }
}
