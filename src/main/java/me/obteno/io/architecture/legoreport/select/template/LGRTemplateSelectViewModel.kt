/*
 * Builds the list shown in a template-selection dialog and turns user actions into one-shot UI
 * events. The flow starts in restoreState, which passes the templates from the bundle to
 * loadRecentUseTmpl. That method fetches recently used templates and adds them, with the passed
 * templates, to allItems through addItems. filterItems then narrows that master list by title and
 * publishes the result through items. When a template is tapped, its callback emits
 * CheckWorkplace, and authWorkplace resolves the follow-up as ActionTemplateCallback or
 * ShowDeniedDialog, depending on whether any workplace is found.
 */
package me.obteno.io.architecture.legoreport.select.template

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.legoreport.GetRecentUseLegoReportTmpl
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter
import me.obteno.io.architecture.legoreport.simple.filter.LGRPlaceFilter
import me.obteno.io.data.Account
import me.obteno.io.net.data.LegoReport
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class LGRTemplateSelectViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getRecentUseLegoReportTmpl: GetRecentUseLegoReportTmpl,
    private val getWorkplacesByLocation: GetWorkplacesByLocation
) : KotlinBaseViewModel(context), ResultListener {

    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    private val _isEmptyResult: MutableLiveData<Boolean> = MutableLiveData()
    val isEmptyResult: LiveData<Boolean> = _isEmptyResult

    internal val _uiEvent: MutableLiveData<UiEvent> = MutableLiveData()
    val uiEvent: LiveData<UiEvent> = _uiEvent

    private val _items: MutableLiveData<ArrayList<LGRTemplateSelectDialogFragment.TemplateAdapter.Item>> = MutableLiveData()
    val items: LiveData<ArrayList<LGRTemplateSelectDialogFragment.TemplateAdapter.Item>> = _items

    /**
     * Master list in display order, filled only by addItems and addEmptyItem; the same instance is
     * published to _items, so observers see later additions to it.
     */
    private val allItems: ArrayList<LGRTemplateSelectDialogFragment.TemplateAdapter.Item> = arrayListOf()
    /**
     * Reused buffer for search results, cleared at the start of every non-empty query and
     * published as the same instance each time.
     */
    private val filteredItems: ArrayList<LGRTemplateSelectDialogFragment.TemplateAdapter.Item> = arrayListOf()

    override val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Reads the list stored under "EXTRA_KEY_DATA", using the typed overload on API 33 and later
     * and the deprecated one with a safe cast before that; with a null bundle or a missing key
     * nothing is loaded.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_DATA", ArrayList::class.java)?.let {
                    @Suppress("UNCHECKED_CAST")
                    loadRecentUseTmpl(it as ArrayList<LegoReport>)
                }
            } else {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                (bundle.getSerializable("EXTRA_KEY_DATA") as? ArrayList<LegoReport>)?.let {
                    loadRecentUseTmpl(it)
                }
            }
        }
    }

    override fun onResult(item: Any) {
        // No action needed
    }

    /**
     * Sets mutableFourth to Event(true) before the lookup and to Event(false) after the result
     * event is set; an exception from the lookup skips the rest of the block.
     */
    fun authWorkplace() {
        launchSafely {
            mutableFourth.value = Event(true)
            val workplaces = getWorkplacesByLocation()

            if (workplaces.isNotEmpty()) _uiEvent.value = UiEvent.ActionTemplateCallback
            else _uiEvent.value = UiEvent.ShowDeniedDialog
            mutableFourth.value = Event(false)
        }
    }

    /**
     * Turns the ApiResult into a plain list: on success a null data or null result gives an empty
     * list, which leads to ShowDeniedDialog, and an error is rethrown as IOCommonException with
     * its body and status code.
     */
    private suspend fun getWorkplacesByLocation(): List<*> {
        return getWorkplacesByLocation.invoke(
            GetWorkplacesByLocation.RequestValues(false)
        ).let { result ->
            when (result) {
                is ApiResult.Success -> {
                    result.data?.result.orEmpty()
                }

                is ApiResult.Error -> throw IOCommonException(result.errorBody, result.statusCode)
            }
        }
    }

    fun addEmptyItem() {
        allItems.add(LGRTemplateSelectDialogFragment.TemplateAdapter.Item.EmptyItem)
    }

    /**
     * Appends one CountItem header holding the template count, then one TemplateItem per template
     * whose click emits CheckWorkplace for that template; with 3 recent and 5 passed templates,
     * allItems ends as header, 3 items, EmptyItem, header, 5 items, which is 11 entries.
     */
    fun addItems(templates: List<LegoReport>, isRecentUse: Boolean, isNotifyData: Boolean = false) {
        allItems.add(LGRTemplateSelectDialogFragment.TemplateAdapter.Item.CountItem(templates.size, isRecentUse))
        allItems.addAll(templates.map { LGRTemplateSelectDialogFragment.TemplateAdapter.Item.TemplateItem(it, isRecentUse) { selectedTmpl -> _uiEvent.value = UiEvent.CheckWorkplace(selectedTmpl) } })

        // Only the final call publishes, so the recent-use section is not shown on its own before
        // the passed templates are added.
        if (isNotifyData) {
            _items.value = allItems
            _uiEvent.value = UiEvent.NotifyItemSetChanged
        }
    }

    fun loadRecentUseTmpl(templates: List<LegoReport>) {
        _uiEvent.value = UiEvent.IsShowProgress(true)
        viewModelScope.launch {
            // The report group id comes from LGRFilter, or from LGRPlaceFilter when that is null
            // or empty; the fallback must be non-null for this to run.
            val params = GetRecentUseLegoReportTmpl.Params(
                lgrgId = (if (LGRFilter.getInstance().reportGroupId.isNullOrEmpty()) LGRPlaceFilter.getInstance().reportGroupId
                else LGRFilter.getInstance().reportGroupId)!!,
                userId = Account.getLoginUser().UserId
            )
            when (val result = getRecentUseLegoReportTmpl.invoke(params = params)) {
                is ApiResult.Success -> {
                    // The recent-use header and the EmptyItem separator are added only when the
                    // server returns at least one template.
                    if (result.data.list.isNotEmpty()) {
                        addItems(
                            templates = result.data.list.map {
                                // Rebuilds a LegoReport holding only the id, title, color, icon
                                // and the name of placeToSubmit, or null when there is none.
                                LegoReport("").apply {
                                    TMPL_ID = it.tmplId
                                    TMPL_TITLE = it.tmplTitle
                                    TMPL_COLOR = it.tmplColor
                                    TMPL_ICON = it.tmplIcon
                                    placeToSubmit = it.placeToSubmit?.name
                                }
                            }.toCollection(arrayListOf()),
                            isRecentUse = true
                        )
                        addEmptyItem()
                    }
                    // The passed templates are added and published in both branches, so the dialog
                    // still lists them when the recent-use request fails.
                    addItems(templates, isRecentUse = false, isNotifyData = true)
                    _uiEvent.value = UiEvent.IsShowProgress(false)
                }

                is ApiResult.Error -> {
                    // A status code of "EXCEPTION" selects the exception_error text, and any other
                    // code selects load_error; the server's error message follows on a new line.
                    if (result.statusCode == "EXCEPTION") mutableThird.value = Event("${wrappedContext.getString(R.string.exception_error)}\n${result.errorBody?.errorMessage}")
                    else mutableThird.value = Event("${wrappedContext.getString(R.string.load_error)}\n${result.errorBody?.errorMessage}")

                    addItems(templates, isRecentUse = false, isNotifyData = true)
                    _uiEvent.value = UiEvent.IsShowProgress(false)
                }
            }
        }
    }

    /**
     * An empty query restores the full list with its headers. Any other query keeps only
     * non-recent TemplateItems whose title contains it, compared in lower case for the default
     * locale, so "sa" matches "Safety Check". TMPL_TITLE must be non-null for every TemplateItem.
     */
    fun filterItems(query: String) {
        when (query.isEmpty()) {
            true -> {
                _items.value = allItems
                _isEmptyResult.value = false
                mutableFirst.value = Event(NetworkState.FACTORY.success())
            }

            else -> {
                filteredItems.clear()
                allItems.forEach { item ->
                    if (item is LGRTemplateSelectDialogFragment.TemplateAdapter.Item.TemplateItem && item.lgrData.TMPL_TITLE!!.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) && item.isRecentUseItem.not()) {
                        filteredItems.add(item)
                    }
                }
                _items.value = filteredItems
                _isEmptyResult.value = filteredItems.isEmpty()
                mutableFirst.value = Event(NetworkState.FACTORY.success())
            }
        }
        // Sent in both branches because the published list can be the same instance as before, so
        // a new value alone may not redraw the rows.
        _uiEvent.value = UiEvent.NotifyItemSetChanged
    }

    fun clearSearchQuery() {
        searchQuery.value = ""
    }

    /**
     * Instructions from the ViewModel to the view, delivered one value at a time through uiEvent.
     */
    sealed class UiEvent {
        data object ShowWifiScanningDialog : UiEvent()
        data object CheckPermission : UiEvent()
        data object ShowDeniedDialog : UiEvent()
        data object ShowFakeGPSDialog : UiEvent()
        data class CheckWorkplace(val lgrData: LegoReport) : UiEvent()
        data class IsShowProgress(val isShow: Boolean) : UiEvent()
        data object NotifyItemSetChanged : UiEvent()
        data object ActionTemplateCallback : UiEvent()
    }
}
