package me.obteno.io.architecture.users.detail.leave

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datetime.ServerTimeSync
import app.leave3.LeaveMainLeave
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveSummary
import me.obteno.io.cps.R

/**
 * A member's leave tab (the member detail's leave page, which the leave history's rows open): the
 * member's leave types for one year as a leader reads them (GetUserLeaveSummary with the member's
 * USER_ID), the year in the title with the previous and next year, the year's used days, and a
 * filter by leave type name.
 */
@HiltViewModel
class UserLeaveViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    @Inject
    lateinit var userLeaveSummaryUseCase: GetUserLeaveSummary

    var userId: String? = null
        private set

    private val currentYear = ServerTimeSync.getNow().year

    var year: Int = currentYear
        private set

    private var leaves: List<LEAVE> = emptyList()
    private var keyword: String = ""

    private val titleData = MutableLiveData<String>()
    val titleLive: LiveData<String> = titleData

    private val textData = MutableLiveData<Spanned>()
    val textLive: LiveData<Spanned> = textData

    private val prevEnabledData = MutableLiveData(true)
    val prevEnabledLive: LiveData<Boolean> = prevEnabledData

    private val nextEnabledData = MutableLiveData(true)
    val enabledLive: LiveData<Boolean> = nextEnabledData

    private val listData = MutableLiveData<List<LeaveMainLeave>>()
    val listLive: LiveData<List<LeaveMainLeave>> = listData

    /** The title was tapped: the year picker opens on the shown year. */
    val yearPickEvent = SingleLiveEvent<Int>()

    /** The leave type name filter typed into the list's search field. */
    val searchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            keyword = s?.toString()?.trim().orEmpty()
            showLeaves()
        }
    }

    override fun restoreState(args: Bundle?) {
        userId = args?.getString("EXTRA_KEY_USER_ID")
        titleData.value = year.toString()
        loadSummary()
    }

    override fun reload() {
        loadSummary()
    }

    fun refreshData() {
        loadSummary()
    }

    fun onPrevClicked() {
        selectYear(year - 1)
    }

    fun onNextClicked() {
        selectYear(year + 1)
    }

    fun onTitleClicked() {
        yearPickEvent.value = year
    }

    fun selectYear(selected: Int) {
        if (selected == year) return
        year = selected
        titleData.value = year.toString()
        loadSummary()
    }

    /** A failed load keeps the last year's list and ends the progress with the error message. */
    private fun loadSummary() {
        val id = userId ?: return
        val requestYear = year
        mutableFourth.value = Event(true)
        useCaseHandler.execute(
            userLeaveSummaryUseCase,
            GetUserLeaveSummary.Params(year.toString(), id, fromLeader = true),
            object : UseCase.UseCaseCallback<GetUserLeaveSummary.Result> {
                override fun onSuccess(response: GetUserLeaveSummary.Result?) {
                    if (requestYear != year) return
                    mutableFourth.value = Event(false)
                    leaves = response?.leaves.orEmpty()
                    showLeaves()
                }

                override fun onError(t: String?) {
                    mutableFourth.value = Event(false)
                    if (!t.isNullOrEmpty()) mutableThird.value = Event(t)
                }
            })
    }

    private fun showLeaves() {
        val shown = leaves.filter {
            keyword.isEmpty() || it.LEAVE_TYPE_INFO?.LEAVE_TYPE_NAME?.contains(keyword, ignoreCase = true) == true
        }
        listData.value = shown.map { LeaveMainLeave(it, true) }
        val used = leaves.fold(0f) { total, leave -> total + leave.USAGE_DAYS }
        textData.value = SpannableString(context.getString(R.string.leave_usage_days, AppUtils.formatFloatGrouped(used)))
    }
}
