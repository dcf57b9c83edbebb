package me.obteno.io.architecture.fm.leader.shelfshare

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.collect.stats.CollectStats
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSFilter
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryGen
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.cps.R
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.net.data.fm.SSLeaderSummary
import org.joda.time.DateTime

/**
 * Shelf-share summary of one category for a day, week or month: the overall summary or the
 * summary by channel, retailer or region, each group listing its stats rows. Written in place of
 * the left-out data-binding BelteLixSSViewModel (charts, paged products and brand modes), holding
 * only what [BelteLixSSFragment] shows. Requests carry the shared [BelteLixSSFilter] parameters,
 * scoped to the workplace the screen was opened for.
 */
@HiltViewModel
class BelteLixSSSummaryViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val categoryUseCase = UseCaseProvider.createGetFMCategoryList(context)
    private val summaryGen: GetBelteLixSSSummaryGen = UseCaseProvider.createGetBelteLixSSSummaryGen(context)
    private val summaryList: GetBelteLixSSSummaryList = UseCaseProvider.createGetBelteLixSSSummaryList(context)

    /** One group of stats rows; [title] is the channel, retailer or region name. */
    class SummaryGroup(val title: String, val rows: List<CollectStats>)

    /** The options the screen offers, with the ids the left-out view model used. */
    class Option(val id: String, val name: String)

    val options = listOf(
        Option(OPT_SUMMARY, context.getString(R.string.option_summary)),
        Option(OPT_CHANNEL, context.getString(R.string.option_channel)),
        Option(OPT_RETAILER, context.getString(R.string.option_retailer)),
        Option(OPT_REGION, context.getString(R.string.option_region)),
    )

    private val categories = MutableLiveData<List<CategoryData>>(emptyList())
    val categoriesLive: LiveData<List<CategoryData>> = categories

    private val selectedCategory = MutableLiveData<CategoryData?>()
    val selectedCategoryLive: LiveData<CategoryData?> = selectedCategory

    private val selectedOptionId = MutableLiveData(OPT_SUMMARY)
    val selectedOptionIdLive: LiveData<String> = selectedOptionId

    private val dateType = MutableLiveData(DateSelectDialog.TYPE.WEEK)
    val dateTypeLive: LiveData<DateSelectDialog.TYPE> = dateType

    private var selectedDate: DateTime = ServerTimeSync.getNow()

    private val dateText = MutableLiveData<String>()
    val dateTextLive: LiveData<String> = dateText

    private val canGoNext = MutableLiveData(false)
    val canGoNextLive: LiveData<Boolean> = canGoNext

    private val groups = MutableLiveData<List<SummaryGroup>>(emptyList())
    val groupsLive: LiveData<List<SummaryGroup>> = groups

    private val loading = MutableLiveData(false)
    val loadingLive: LiveData<Boolean> = loading

    /**
     * The workplace id from the launch extras scopes the shared filter; then the first week is
     * shown and the categories are loaded, the first of them being selected.
     */
    override fun restoreState(args: Bundle?) {
        args?.getString(EXTRA_KEY_WORKPLACE_ID)?.let { BelteLixSSFilter.getInstance(it) }
        setDate(selectedDate, DateSelectDialog.TYPE.WEEK, reload = false)
        loadCategories()
    }

    private fun loadCategories() {
        loading.value = true
        // The left-out view model sent option type "4" as the id of the category request.
        useCaseHandler.execute(
            categoryUseCase,
            GetFMCategoryList.CategoryListRequest(CATEGORY_OPTION_TYPE),
            object : UseCase.UseCaseCallback<GetFMCategoryList.CategoryListResponse> {
                override fun onSuccess(response: GetFMCategoryList.CategoryListResponse?) {
                    loading.value = false
                    val list = response?.getCategories()?.filterIsInstance<CategoryData>() ?: emptyList()
                    categories.value = list
                    if (list.isNotEmpty()) {
                        selectCategory(list[0])
                    } else {
                        groups.value = emptyList()
                    }
                }

                override fun onError(message: String) {
                    loading.value = false
                    mutableFirst.value = Event(NetworkState.error(message))
                }
            }
        )
    }

    fun selectCategory(category: CategoryData) {
        selectedCategory.value = category
        loadStatistics()
    }

    fun selectOption(id: String) {
        selectedOptionId.value = id
        loadStatistics()
    }

    /** Moves to the start of the chosen range (Monday of the week, first of the month). */
    fun setDate(date: DateTime, type: DateSelectDialog.TYPE, reload: Boolean = true) {
        dateType.value = type
        selectedDate = when (type) {
            DateSelectDialog.TYPE.WEEK -> if (date.withDayOfWeek(1).year < date.year) date.withDayOfYear(1) else date.withDayOfWeek(1)
            DateSelectDialog.TYPE.MONTH -> date.withDayOfMonth(1)
            else -> date
        }
        updateDate()
        if (reload) loadStatistics()
    }

    fun prevDate() = step(-1)

    fun nextDate() = step(1)

    private fun step(amount: Int) {
        selectedDate = when (dateType.value) {
            DateSelectDialog.TYPE.DAY -> selectedDate.plusDays(amount)
            DateSelectDialog.TYPE.MONTH -> selectedDate.plusMonths(amount)
            else -> selectedDate.plusWeeks(amount)
        }
        updateDate()
        loadStatistics()
    }

    /** The next step is allowed only while one more step still starts before the server's now. */
    private fun updateDate() {
        val now = ServerTimeSync.getNow()
        when (dateType.value) {
            DateSelectDialog.TYPE.DAY -> {
                dateText.value = DateTimeUtils.DOT_DATE.print(selectedDate)
                canGoNext.value = selectedDate.plusDays(1).isBefore(now)
            }
            DateSelectDialog.TYPE.MONTH -> {
                dateText.value = DateTimeUtils.YEAR_MONTH_DOT.print(selectedDate)
                canGoNext.value = selectedDate.plusMonths(1).isBefore(now)
            }
            else -> {
                dateText.value = DateTimeUtils.formatWeekYearWeek(selectedDate)
                canGoNext.value = selectedDate.plusWeeks(1).isBefore(now)
            }
        }
    }

    private fun loadStatistics() {
        val category = selectedCategory.value ?: return
        val type = dateType.value ?: DateSelectDialog.TYPE.WEEK
        val params = BelteLixSSFilter.getInstance().params
        loading.value = true
        when (val optionId = selectedOptionId.value ?: OPT_SUMMARY) {
            OPT_SUMMARY -> useCaseHandler.execute(
                summaryGen,
                GetBelteLixSSSummaryGen.SummaryGenRequest(category.CATEGORY_ID, selectedDate, type, params),
                object : UseCase.UseCaseCallback<GetBelteLixSSSummaryGen.SummaryGenResponse> {
                    override fun onSuccess(response: GetBelteLixSSSummaryGen.SummaryGenResponse?) {
                        loading.value = false
                        val rows = response?.getResults()?.filterIsInstance<CollectStats>() ?: emptyList()
                        groups.value =
                            if (rows.isEmpty()) emptyList()
                            else listOf(SummaryGroup(context.getString(R.string.overallLabel), rows))
                    }

                    override fun onError(message: String) = onLoadFailed(message)
                }
            )
            else -> {
                val listType = when (optionId) {
                    OPT_CHANNEL -> GetBelteLixSSSummaryList.Type.CHANNEL
                    OPT_RETAILER -> GetBelteLixSSSummaryList.Type.RETAILER
                    else -> GetBelteLixSSSummaryList.Type.REGION
                }
                useCaseHandler.execute(
                    summaryList,
                    GetBelteLixSSSummaryList.SummaryListRequest(listType, category.CATEGORY_ID, null, selectedDate, type, params),
                    object : UseCase.UseCaseCallback<GetBelteLixSSSummaryList.ResponseValue> {
                        override fun onSuccess(response: GetBelteLixSSSummaryList.ResponseValue?) {
                            loading.value = false
                            // CHANNEL, RETAILER and REGION results are all stored as brands.
                            val summaries = response?.getBrands()?.filterIsInstance<SSLeaderSummary<*>>() ?: emptyList()
                            groups.value = summaries.map { summary ->
                                SummaryGroup(groupTitle(listType, summary), summary.LIST?.filterIsInstance<CollectStats>() ?: emptyList())
                            }
                        }

                        override fun onError(message: String) = onLoadFailed(message)
                    }
                )
            }
        }
    }

    /** An id of "0" is the overall row and gets the shared default label. */
    private fun groupTitle(type: GetBelteLixSSSummaryList.Type, summary: SSLeaderSummary<*>): String {
        val (id, name) = when (type) {
            GetBelteLixSSSummaryList.Type.CHANNEL -> summary.CHANNEL_DIV_ID to summary.CHANNEL_DIV_NAME
            GetBelteLixSSSummaryList.Type.RETAILER -> summary.RETAILER_ID to summary.RETAILER_NAME
            else -> summary.REGION_ID to summary.REGION_NAME
        }
        return if (id == "0") context.getString(R.string.defaultLabel) else name ?: ""
    }

    private fun onLoadFailed(message: String) {
        loading.value = false
        groups.value = emptyList()
        mutableFirst.value = Event(NetworkState.error(message))
    }

    companion object {
        const val EXTRA_KEY_WORKPLACE_ID = "EXTRA_KEY_WORKPLACE_ID"
        const val EXTRA_KEY_WORKPLACE_NAME = "EXTRA_KEY_WORKPLACE_NAME"
        private const val CATEGORY_OPTION_TYPE = "4"
        const val OPT_SUMMARY = "0"
        const val OPT_CHANNEL = "2"
        const val OPT_RETAILER = "3"
        const val OPT_REGION = "4"
    }
}
