/*
 * Holds the state of the report-template screen. loadTemplates fetches templates for the report
 * group currently held by LGRFilter, drops disabled ones, caches the rest and publishes the
 * writable subset. authWorkplace asks GetWorkplacesByLocation for workplaces and reports progress
 * through authStatus. The four tab flags are set together by selectTab so that at most one is
 * true, and setStep moves step and tab at once. The auth state, add request and empty-group info
 * go out through SingleLiveEvent fields; step, tabs, the writable list and hasReports go out
 * through MutableLiveData.
 */
package me.obteno.io.architecture.legoreport

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReportTemplates
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportGroupData
import app.result.ApiResult

@HiltViewModel
@StabilityInferred(parameters = 0)
class LGRViewModel @Inject constructor(
    private val getWorkplacesByLocation: GetWorkplacesByLocation,
    private val getLegoReportTemplates: GetLegoReportTemplates,
    @ApplicationContext context: Context
) : ViewModel() {
    private val authStatus = SingleLiveEvent<ViewState>()
    val authStatusLive: LiveData<ViewState>
        get() = authStatus

    private val useCaseExecutor = UseCaseProvider.getArchitectureInstance()

    private val step = MutableLiveData<Int>()
    val stepLive: LiveData<Int>
        get() = step

    private val addRequest = SingleLiveEvent<Boolean>()
    val addRequestLive: LiveData<Boolean>
        get() = addRequest

    private val permitWriteReports = MutableLiveData<List<LegoReport>>()
    val permitWriteReportsLive: LiveData<List<LegoReport>>
        get() = permitWriteReports

    private val tab0Selected = MutableLiveData<Boolean>()
    val tab0SelectedLive: LiveData<Boolean>
        get() = tab0Selected

    private val tab1Selected = MutableLiveData<Boolean>()
    val tab1SelectedLive: LiveData<Boolean>
        get() = tab1Selected

    private val tab2Selected = MutableLiveData<Boolean>()
    val tab2SelectedLive: LiveData<Boolean>
        get() = tab2Selected

    private val tab3Selected = MutableLiveData<Boolean>()
    val tab3SelectedLive: LiveData<Boolean>
        get() = tab3Selected

    private val groupData = SingleLiveEvent<LegoReportGroupData>()
    val groupDataLive: LiveData<LegoReportGroupData>
        get() = groupData

    private val hasReports = MutableLiveData(false)
    val hasReportsLive: LiveData<Boolean>
        get() = hasReports

    /**
     * A success with a null body or null result maps to an empty list; an error becomes an
     * IOCommonException built from the error body and status code, which propagates out of
     * authWorkplace to its caller.
     */
    private suspend fun getWorkplacesByLocation() =
        when (val result =
            getWorkplacesByLocation.invoke(GetWorkplacesByLocation.RequestValues(false))) {
            is ApiResult.Success -> {
                result.data?.result.orEmpty()
            }
            is ApiResult.Error -> {
                throw IOCommonException(result.errorBody, result.statusCode)
            }
        }

    /**
     * Uses setValue, so it must be called on the main thread. If the request throws, the exception
     * leaves before Idle is set. Returns true when at least one workplace came back.
     */
    suspend fun authWorkplace(): Boolean {
        authStatus.value = ViewState.Loading
        val workplaces = getWorkplacesByLocation()
        authStatus.value = ViewState.Idle
        return workplaces.isNotEmpty()
    }

    /**
     * Null until the first load that leaves at least one enabled template; written only through
     * setTemplates.
     */
    private var templates: List<LegoReport>? = null
    fun getTemplates(): List<LegoReport>? {
        return templates
    }

    fun loadTemplates() {
        val params = GetLegoReportTemplates.TemplatesParams(
            LGRFilter.getInstance().reportGroupId, ""
        )
        // Filled from the LGRFilter singleton before the request starts, so it reflects the group
        // selected when the load began.
        val info = LegoReportGroupData()
        LGRFilter.getInstance().apply {
            info.LGRG_NAME = reportGroupName
            info.LGRG_ID = reportGroupId
        }
        useCaseExecutor.execute(
            getLegoReportTemplates,
            params,
            object : UseCase.UseCaseCallback<GetLegoReportTemplates.TemplatesResult> {
                override fun onSuccess(result: GetLegoReportTemplates.TemplatesResult?) {
                    result ?: return
                    // Keeps only templates whose isDisable is exactly "0"; for values "0", "1" and
                    // null only the first survives.
                    val list = result.templates?.mapNotNull {
                        if (it.isDisable == "0") {
                            return@mapNotNull it
                        } else {
                            return@mapNotNull null
                        }
                    }
                    // When nothing is left, only groupData is published; templates, hasReports and
                    // the writable list keep their previous values.
                    if (list.isNullOrEmpty()) {
                        groupData.value = info
                        return
                    }

                    setTemplates(list)
                    // Same filter on isPermitWrite, keeping only the value "1".
                    val permitWriteReports = list.mapNotNull {
                        if (it.isPermitWrite == "1") {
                            return@mapNotNull it
                        } else {
                            return@mapNotNull null
                        }
                    }

                    // hasReports becomes true in both branches, so it means at least one enabled
                    // template exists. permitWriteReports is only updated when the subset is
                    // non-empty, so an all-read-only result leaves the previous list in place.
                    if (permitWriteReports.isNotEmpty()) {
                        hasReports.value = true
                        permitWriteReports.run {
                            // The qualified this is needed because the local val of the same name
                            // shadows the field.
                            this@LGRViewModel.permitWriteReports.value = this
                        }
                    } else {
                        hasReports.value = true
                    }
                }

                // Left empty, so a failed load publishes nothing to any LiveData.
                override fun onError(message: String) {

                }
            }
        )
    }

    /**
     * Tab 0 is selected as soon as execute returns, independent of the load result.
     */
    fun reload() {
        loadTemplates()
        selectTab(0)
    }

    fun setAddRequest() {
        addRequest.value = true
    }

    /**
     * Exactly one flag is true for tabs 0 to 3; any other value, such as 4 or -1, sets all four to
     * false.
     */
    fun selectTab(tab: Int) {
        tab0Selected.value = tab == 0
        tab1Selected.value = tab == 1
        tab2Selected.value = tab == 2
        tab3Selected.value = tab == 3

    }

    fun setTemplates(list: List<LegoReport>?) {
        templates = list
    }

    /**
     * The step doubles as the tab index, so a step outside 0 to 3 clears every tab.
     */
    fun setStep(newStep: Int) {
        step.value = newStep
        selectTab(newStep)
    }

    /**
     * Only two states: Loading while authWorkplace is waiting for workplaces, Idle after it
     * returns.
     */
    sealed class ViewState {
        object Loading : ViewState()
        object Idle : ViewState()
    }
}
