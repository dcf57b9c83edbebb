package me.obteno.io.architecture.tam.leader.result

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.tam.domain.usecase.GetTargetInfoList
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.SegmentData
import me.obteno.io.net.data.TargetData
import me.obteno.io.net.data.TargetRankLegacy
import me.obteno.io.net.data.TargetWorkplaceRank
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.FuncSet
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * Screen state comes from restoreState, which reads the target rank and type from the bundle and
 * then starts loadTargetInfoList. A result carrying a user goes through updateUser; otherwise
 * group, workplace, workplace targets and segments are applied. Both paths then call
 * updateAchieve. requestParams collects query keys across these calls and is emitted by
 * clearSearch and selectSegment.
 */
@HiltViewModel
class TAMResultViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {
    // view states
    private val highlightTextData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Holds whichever of the group name, user Name or workplace name was applied last.
     */
    val highlightText: LiveData<String?>
        get() = highlightTextData

    /**
     * Filled only from the workplace's WORKPLACE_CODE in updateWorkplace.
     */
    private val pageData: MutableLiveData<String?> = MutableLiveData()
    val pageLive: LiveData<String?>
        get() = pageData

    /**
     * Holds the workplace city name, a single workplace's name, or the localized all-workplaces
     * string, depending on the call that ran last.
     */
    private val categoryNameData: MutableLiveData<String?> = MutableLiveData()
    val categoryName: LiveData<String?>
        get() = categoryNameData

    /**
     * Starts false, and only updateUser sets it true (when the user has more than one workplace
     * rank); nothing here sets it back.
     */
    private val multipleWorkplacesData: MutableLiveData<Boolean> = MutableLiveData(false)
    val multipleWorkplaces: LiveData<Boolean>
        get() = multipleWorkplacesData

    /**
     * Set only when the workplace has no non-empty RETAILER_LOGO, so at most one of retailer name
     * and logo is filled per workplace.
     */
    private val retailerNameData: MutableLiveData<CharSequence?> = MutableLiveData()
    val retailerName: LiveData<CharSequence?>
        get() = retailerNameData

    private val logoData: MutableLiveData<CharSequence?> = MutableLiveData()
    val logo: LiveData<CharSequence?>
        get() = logoData

    /**
     * Fed either by TargetData.ACHIEVE_RATE or by a single workplace rank's achieveRate.
     */
    private val achieveRateData: MutableLiveData<Number?> = MutableLiveData()
    val achieveRate: LiveData<Number?>
        get() = achieveRateData

    private val achieveRateTextData: MutableLiveData<String?> = MutableLiveData()
    val achieveRateText: LiveData<String?>
        get() = achieveRateTextData

    private val unitTextData: MutableLiveData<String?> = MutableLiveData()
    val unitText: LiveData<String?>
        get() = unitTextData

    /**
     * Starts as an empty list, and every reset in selectWorkplace also uses an empty list, so the
     * paths shown never store null.
     */
    private val segmentsData: MutableLiveData<List<SegmentData>> =
        MutableLiveData<List<SegmentData>>().apply { value = emptyList() }
    val segments: LiveData<List<SegmentData>>
        get() = segmentsData

    /**
     * Evaluated once when the view model is built, not re-checked later.
     */
    val valueViewPermitted = FuncSet.tamValueViewPermit()

    // events
    private val clearSearchTrigger: MutableLiveData<Event<HashMap<String, String>>> =
        MutableLiveData()
    /**
     * Each event wraps the requestParams field itself, not a copy, so later key changes are
     * visible through an earlier event's map.
     */
    val clearSearchEvent: LiveData<Event<HashMap<String, String>>>
        get() = clearSearchTrigger

    private val userTrigger: MutableLiveData<Event<UserLegacy>> =
        MutableLiveData()
    val userEvent: LiveData<Event<UserLegacy>>
        get() = userTrigger

    /**
     * Emitted only by notifySegments, and only when more than one workplace rank is held.
     */
    private val segmentTrigger: SingleLiveEvent<List<TargetWorkplaceRank>> = SingleLiveEvent()
    val segmentEvent: LiveData<List<TargetWorkplaceRank>>
        get() = segmentTrigger

    private val colorSchemeTrigger: SingleLiveEvent<ChangeColor> = SingleLiveEvent()
    val colorSchemeEvent: LiveData<ChangeColor>
        get() = colorSchemeTrigger

    /**
     * The use case is created once per view model from the application context.
     */
    private val targetInfoList = UseCaseProvider.createGetTargetInfoList(context)

    /**
     * Must be set by restoreState before loadTargetInfoList, updateWorkplace, setGroupData, the
     * multi-workplace branch of updateUser, or colorSchemeOf run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var targetRank: TargetRankLegacy
    var type: Int = 0x0
        private set
    /**
     * Null means the aggregate all-workplaces view in selectWorkplace.
     */
    var workplaceId: String? = null
        private set
    var workplace: WorkplaceLegacy? = null
        private set
    /**
     * Assigned only in updateUser, so it stays uninitialized when the result carries no user.
     */
    lateinit var user: UserLegacy
    /**
     * Kept so that selectWorkplace(null) can restore the aggregate achievement after a single
     * workplace was shown.
     */
    private var targetData: TargetData? = null
    /**
     * Assigned only when the group branch receives a non-null list.
     */
    lateinit var workplaceTargets: List<TargetWorkplaceRank>
    /**
     * The user's per-workplace ranks; selectWorkplace searches them by workplaceId.
     */
    private var workplaceRanks: List<TargetWorkplaceRank>? = null
    var uploadedAchieve: Boolean = false
        private set
    /**
     * Becomes true for UNIT_TYPE "3" and is never reset to false here.
     */
    var percentUnit: Boolean = false
        private set

    /**
     * Keys accumulate (TAM_ID, GROUP_ID, WORKPLACE_ID, SEGMENT_ID) and are never removed, so an
     * earlier SEGMENT_ID stays in later events.
     */
    private val requestParams = HashMap<String, String>()

    private fun setGroupData(data: GroupData?) {
        data?.let {
            highlightTextData.value = it.GROUP_NAME
            requestParams["TAM_ID"] = targetRank.TAM_ID
            requestParams["GROUP_ID"] = it.GROUP_ID
        }
    }

    fun loadTargetInfoList() {
        // Params are built from targetRank and type, so restoreState must have filled them first.
        viewModelScope.launch {
            val params = GetTargetInfoList.Params(
                targetRank, type
            )
            useCaseHandler.execute(targetInfoList, params, object :
                UseCase.Callback<GetTargetInfoList.Result> {
                override fun onSuccess(result: GetTargetInfoList.Result?) {
                    if (result != null) {
                        targetData = result.target
                        // The user branch and the group/workplace branch are exclusive; a non-null
                        // user skips group, workplace and segment handling entirely.
                        result.user?.let {
                            updateUser(it, result.workplaceRanks)
                        } ?: run {
                            setGroupData(result.group)
                            updateWorkplace(result.workplace)
                            updateWorkplaceTargets(result.workplaceTargets)
                            applySegments(result.targets)
                        }
                        // Runs for both branches; a null target makes updateAchieve call
                        // showNoSegments.
                        updateAchieve(result.target)
                    } else {
                        showEmptyResult()
                    }
                }

                // The error message is ignored; both failure and a null result go to
                // showEmptyResult.
                override fun onError(message: String) {
                    showEmptyResult()
                }
            })
        }
    }

    fun showEmptyResult() {

    }

    fun clearSearch() {
        clearSearchTrigger.value = Event(requestParams)
    }

    /**
     * Overwrites any previous SEGMENT_ID, then emits the whole accumulated map.
     */
    fun selectSegment(segmentId: String) {
        requestParams["SEGMENT_ID"] = segmentId
        clearSearchTrigger.value = Event(requestParams)
    }

    /**
     * Example: two ranks give the all-workplaces label, multipleWorkplaces true and a color scheme
     * from the overall ACHIEVE_RATE with viewLayerColor set; one rank gives that workplace's name
     * and segments; an empty list changes neither category nor segments, but ranks and user are
     * still stored.
     */
    fun updateUser(userData: UserLegacy?, userTargets: List<TargetWorkplaceRank>) {
        userData?.let {
            highlightTextData.value = it.Name
            if (userTargets.size > 1) {
                categoryNameData.value = wrappedContext.getString(R.string.all_workplaces)
                multipleWorkplacesData.value = true
                colorSchemeTrigger.value =
                    colorSchemeOf(targetRank.ACHIEVE_RATE, true)
            } else {
                userTargets.firstOrNull()?.let {
                    categoryNameData.value = it.workplaceName
                    applySegments(it.segmentList)
                }
            }
            workplaceRanks = userTargets
            user = it
        }
    }

    fun notifyUser(userData: UserLegacy?) {
        userData?.let { userTrigger.value = Event(it) }
    }

    fun notifySegments() {
        workplaceRanks?.let {
            // Mirrors updateUser: segments are offered for choice only in the multi-workplace
            // case.
            if (it.size > 1) segmentTrigger.value = it
        }
    }

    fun showNoSegments() {
        // Hides the segment list and shows the content layout instead.
        mutableSecond.value = Event(false)
    }

    /**
     * A non-empty list is stored and Event(true) is emitted, returning early; null or empty calls
     * showNoSegments and leaves segmentsData holding its previous value.
     */
    fun applySegments(data: List<SegmentData>?) {
        data?.let {
            if (it.isNotEmpty()) {
                segmentsData.value = it;
                mutableSecond.value = Event(true)
                return
            }
        }
        showNoSegments();
    }

    /**
     * Example: UNIT_TYPE "2" yields unit_label + unit_type_2 + UNIT_POINT wrapped in parentheses;
     * types other than "1" to "3" add no suffix. Null info calls showNoSegments instead.
     */
    fun updateAchieve(info: TargetData?) {
        info?.let {
            achieveRateData.value = it.ACHIEVE_RATE
            achieveRateTextData.value = AppUtils.formatDouble(it.ACHIEVE_RATE.toDouble())
            var unit = IOApp.getLocalizedContext().getString(R.string.unit_label)
            when(it.UNIT_TYPE) {
                "1" ->
                    unit += IOApp.getLocalizedContext().getString(R.string.unit_type_1)
                "2" ->
                    unit += IOApp.getLocalizedContext().getString(R.string.unit_type_2)
                "3" -> {
                    unit += IOApp.getLocalizedContext().getString(R.string.unit_type_3)
                    percentUnit = true
                }
            }
            unit += AppUtils.wrapParentheses(it.UNIT_POINT)
            unitTextData.value = unit
        } ?: run {
            showNoSegments()
        }

    }

    /**
     * Leaves unitText unchanged, so the unit from the last updateAchieve remains shown.
     */
    fun updateAchieveRank(data: TargetWorkplaceRank) {
        achieveRateData.value = data.achieveRate
        achieveRateTextData.value =  AppUtils.formatDouble(data.achieveRate)
    }

    fun updateWorkplace(workplaceData: WorkplaceLegacy?) {
        workplaceData?.let {
            highlightTextData.value = it.WORKPLACE_NAME
            pageData.value = it.WORKPLACE_CODE
            categoryNameData.value = it.CITY_NAME
            workplace = it
            if (!it.RETAILER_LOGO.isNullOrEmpty()) {
                logoData.value = it.RETAILER_LOGO
            } else if (!it.RETAILER_NAME.isNullOrEmpty()) {
                retailerNameData.value = it.RETAILER_NAME
            }
            // TAM_ID is written again here because the workplace path does not pass through
            // setGroupData.
            requestParams["TAM_ID"] = targetRank.TAM_ID
            requestParams["WORKPLACE_ID"] = it.WORKPLACE_ID
        }
    }

    /**
     * Null keeps the previous list, which may still be uninitialized.
     */
    fun updateWorkplaceTargets(data: List<TargetWorkplaceRank>?) {
        data?.let {
            workplaceTargets = it
        }
    }

    override fun restoreState(bundle: Bundle?) {
        // The bundle must carry a TargetRankLegacy under EXTRA_KEY_DATA unless targetRank was set
        // earlier, since the following lines read it.
        bundle?.let { it.getSerializable("EXTRA_KEY_DATA")?.let { targetRank = it as TargetRankLegacy } }
        // getInt returns 0 when the key is absent, so type then falls back to 0.
        bundle?.let { it.getInt("EXTRA_KEY_TYPE").let { type = it } }
        uploadedAchieve = targetRank.isUploadedAchieve
        loadTargetInfoList()
    }

    fun selectWorkplace(workplaceId: String?) {
        this@TAMResultViewModel.workplaceId = workplaceId
        // The aggregate view re-applies the stored target and clears the segments.
        if (workplaceId == null) {
            categoryNameData.value = wrappedContext.getString(R.string.all_workplaces)
            colorSchemeTrigger.value = colorSchemeOf(targetRank.ACHIEVE_RATE, true)
            targetData?.let {
                updateAchieve(it)
            };
            segmentsData.value = emptyList();
            return;
        }
        // If workplaceRanks is null or no rank matches the id, only the segments are cleared;
        // category and rates keep their previous values.
        workplaceRanks?.find {
            it.workplaceId == workplaceId
        }?.let {
            categoryNameData.value = it.workplaceName
            // Called without custom, so viewLayerColor is null for a single workplace.
            colorSchemeTrigger.value = colorSchemeOf(it.achieveRate.toFloat())
            updateAchieveRank(it)
            it.segmentList?.let {
                segmentsData.value = it
            } ?: run {
                segmentsData.value = emptyList()
            }
        } ?: run {
            segmentsData.value = emptyList()
        }
    }

    /**
     * @param value percent
     */
    fun colorSchemeOf(
        value: Float,
        custom: Boolean = false
    ): ChangeColor {
        // With achievement uploaded, values below 50 give themeColor43/themeColor32, 50 up to
        // below 80 give themeColor44/themeColor28, and 80 or more give themeColor49/themeColor01;
        // for example 65 gives 44 and 28. Without an upload, the colors are always themeColor24
        // and themeColor01.
        val customBackgroundColor: Int = if (targetRank.isUploadedAchieve)
            if (value < 50) IOApp.themeColor43
            else if (value < 80)
                IOApp.themeColor44
            else IOApp.themeColor49
        else IOApp.themeColor24
        val customCircleColor: Int = if (targetRank.isUploadedAchieve)
            if (value < 50) IOApp.themeColor32
            else if (value < 80)
                IOApp.themeColor28
            else IOApp.themeColor01
        else IOApp.themeColor01
        // viewLayerColor repeats the background color only when custom is true.
        return ChangeColor(
            customBackgroundColor,
            customCircleColor,
            if (custom) customBackgroundColor else null)
    }

    /**
     * Carries the colors that colorSchemeOf picked to observers of colorSchemeEvent.
     */
    data class ChangeColor(
        val backgroundColor: Int, val circleColor: Int, val viewLayerColor: Int?
    )
}
