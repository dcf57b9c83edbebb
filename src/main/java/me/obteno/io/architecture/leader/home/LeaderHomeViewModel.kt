/*
 * Builds and maintains the leader home screen's list of feature cards, and reports screen actions
 * as one-off ViewState events. loadFeatures reads feature switches from Account and FuncSet and
 * gets the free remaining period. It then turns each dashboard entity from setupLeaderMain into a
 * FeatureUiModel whose tap callbacks post ViewState values. The list is wrapped with an optional
 * Title header in front and an Edit entry at the end, published, and its order is sent through
 * updateLeaderMainOrder. buildEditModels, updateOrder, applyEditResults and the Edit callback all
 * read featureUiModelsMutable, so they return empty or no-op results until loadFeatures has
 * published. PreferenceStore keys persist guide dismissal, the user count, the free period and the
 * one-time tracker flags across launches.
 */
package me.obteno.io.architecture.leader.home

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dashboard.entity.DashboardEntity.ApprovalEntity
import app.dashboard.entity.DashboardEntity.AttendanceEntity
import app.dashboard.entity.DashboardEntity.BoardEntity
import app.dashboard.entity.DashboardEntity.C2EEntity
import app.dashboard.entity.DashboardEntity.FMEntity
import app.dashboard.entity.DashboardEntity.LegoReportEntity
import app.dashboard.entity.DashboardEntity.ScheduleEntity
import app.dashboard.entity.DashboardEntity.StaffEntity
import app.dashboard.entity.DashboardEntity.TamEntity
import app.dashboard.entity.DashboardEntity.TodoEntity
import app.dashboard.entity.DashboardEntity.WorkplaceEntity
import app.input.LeaderHomeTraceAttributeKey
import app.input.LeaderHomeTraceAttributeValue
import app.input.LeaderHomeTraceName
import app.result.ApiResult
import com.google.firebase.perf.FirebasePerformance
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.leader.GetFreeRemainingPeriod
import me.obteno.domain.usecase.leader.SetupLeaderMain
import me.obteno.domain.usecase.leader.UpdateLeaderMainOrder
import me.obteno.io.architecture.ext.toGroup
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.leader.home.edit.EditModel
import me.obteno.io.data.Account
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.shared.leader.FeatureUseInfo
import me.obteno.io.util.FuncSet
import prefs.PreferenceStore
import util.Analysis.LeaderHome.Action
import util.Analysis.LeaderHome.SubAction
import util.Analysis.LeaderHomeTracker
import util.Analysis.LeaderMode2CountTracker
import util.Analysis.LeaderModeCountTracker

@HiltViewModel
class LeaderHomeViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val setupLeaderMain: SetupLeaderMain,
    private val getFreeRemainingPeriod: GetFreeRemainingPeriod,
    private val updateLeaderMainOrder: UpdateLeaderMainOrder
) : KotlinBaseViewModel(context) {
    /**
     * Every ViewState emission goes through this one SingleLiveEvent, including those fired later
     * from the callbacks captured inside each FeatureUiModel. Observers see it through
     * stateLiveData.
     */
    private val stateEvents: SingleLiveEvent<ViewState> = SingleLiveEvent()
    val stateLiveData: LiveData<ViewState?> = stateEvents

    /**
     * Holds the full displayed list: an optional Title first, then the features, then the Edit
     * entry last. applyEditResults depends on that layout.
     */
    private val featureUiModelsMutable: MutableLiveData<List<FeatureUiModel>> = MutableLiveData()
    val featureUiModelsLive: LiveData<List<FeatureUiModel>> = featureUiModelsMutable

    /**
     * Taken from the StaffEntity count during loadFeatures. If the result holds no StaffEntity,
     * the previous value (initially 0) stays.
     */
    var userCount = 0
    /**
     * Only overwritten when the free-period call succeeds. A failed call leaves the last known
     * value in place.
     */
    var freePeriodForO1Test = 0
        private set

    override fun restoreState(args: Bundle?) {}

    /**
     * Persists the dismissal and then reloads without loading events. The rebuilt Title then has
     * visibleFeatureGuide false, so no header is inserted. The reload calls both use cases again.
     */
    fun closeFeatureGuide() {
        PreferenceStore.getInstance().putBoolean("DB_KEY_IS_LEADER_HOME_FEATURE_GUIDE", true)
        viewModelScope.launch {
            loadFeatures(false)
        }
    }

    /**
     * Only changes the isNewbie flag passed to Title. The header itself still appears only while
     * the feature guide is visible.
     */
    fun closeNewbieGuide() {
        PreferenceStore.getInstance().putBoolean("DB_KEY_IS_NEWBIE_GUIDE_CLOSE", true)
        viewModelScope.launch {
            loadFeatures(false)
        }
    }

    fun setFeatureUiModels(featureUiModels: List<FeatureUiModel>) {
        featureUiModelsMutable.value = featureUiModels
    }

    /**
     * Skips the Title header and the Edit entry, so the result holds one EditModel per feature in
     * display order. The type key comes from the runtime class name, the same way updateOrder
     * builds its keys. It returns an empty list before the first load.
     */
    fun buildEditModels(): List<EditModel> = (featureUiModelsLive.value?.mapNotNull {
        if (it is FeatureUiModel.Title || it is FeatureUiModel.Edit) {
            null
        } else {
            EditModel(
                title = it.title,
                status = it.status,
                isActive = it.isActive,
                type = it.javaClass.simpleName.toFeatureKey(),
                originalPosition = it.originalPosition
            )
        }
    } ?: listOf())

    /**
     * Uppercases a class simple name, so a class named Schedule would give SCHEDULE. The
     * LegoReport class gets an explicit key because plain uppercasing would yield LEGOREPORT
     * instead of LEGO_REPORT.
     */
    fun String.toFeatureKey(): String = when (this) {
        FeatureUiModel.Default.LegoReport::class.simpleName -> "LEGO_REPORT"
        else -> uppercase()
    }

    /**
     * When showLoading is true, LoadingStart is sent first and Loading is sent after publishing.
     * If setupLeaderMain returns an error, the function returns before publishing, so the old list
     * stays and no Loading event follows.
     */
    suspend fun loadFeatures(showLoading: Boolean) {
        if (showLoading) {
            stateEvents.value = ViewState.LoadingStart
        }
        // Arguments are positional. The lego and field report switches are on only when the
        // function flag is set and the account has at least one such group. The last argument is
        // true when there are no field report groups.
        val info = FeatureUseInfo(
            Account.isIpaEnabled(),
            FuncSet.useSch(),
            FuncSet.useAtt(),
            FuncSet.useTodo(),
            FuncSet.useC2E(),
            FuncSet.useLegoReport() && !Account.getLegoReportGroups().isNullOrEmpty() &&
                Account.getLegoReportGroups().size >= 1,
            FuncSet.useFieldReport() && !Account.getFieldReportGroups()
                .isNullOrEmpty() && Account.getFieldReportGroups().size >= 1,
            FuncSet.isUseFmDailySalesLeader(),
            FuncSet.useTAM(),
            Account.getFieldReportGroups().isEmpty()
        )
        // An error result becomes null. That null is passed to Title as freePeriod and skips the
        // persistence below.
        val freeRemainingPeriod = getFreeRemainingPeriod.invoke(GetFreeRemainingPeriod.RequestValues()).let {
            when (it) {
                is ApiResult.Success -> it.data
                is ApiResult.Error -> null
            }
        }
        freeRemainingPeriod?.let { freePeriod ->
            freePeriodForO1Test = freePeriod
            PreferenceStore.getInstance().putInt("DB_KEY_FREE_PERIOD_FOR_O1_TEST", freePeriodForO1Test)
        }

        // get data
        val groups = Account.getGroupData().filterIsInstance<GroupData>().map { it.toGroup() }
        val featureUiModels = mutableListOf<FeatureUiModel>()
        // The use case receives viewModelScope, the feature switches and the account groups. Each
        // returned entity is mapped in order to its UI model, with callbacks that fire only when
        // the user taps.
        when (val result = setupLeaderMain.invoke(SetupLeaderMain.Params(viewModelScope, info, groups))) {
            is ApiResult.Success -> {
                featureUiModels.clear()
                featureUiModels.addAll(result.data.map { item ->
                    when (item) {
                        is ApprovalEntity -> item.toApprovalModel {
                            stateEvents.value = ViewState.FeatureTapped
                        }
                        is ScheduleEntity -> item.toScheduleModel {
                            stateEvents.value = ViewState.FeatureTapThird
                        }
                        is AttendanceEntity -> item.toAttendanceModel({
                            stateEvents.value = ViewState.NnSHeaderHelp
                        }, {
                            LeaderHomeTracker.log(Action.TodayAtt, SubAction.Help)
                            stateEvents.value = ViewState.TodayAttHelp
                        })
                        is TodoEntity -> item.toTodoModel {
                            stateEvents.value = ViewState.FeatureTapSixth
                        }
                        is C2EEntity -> item.toC2EModel({
                            LeaderHomeTracker.log(Action.NnS, SubAction.Header)
                            stateEvents.value = ViewState.NnSHeader
                        }, {
                            LeaderHomeTracker.log(Action.NnS, SubAction.N)
                            stateEvents.value = ViewState.NnSNTap
                        }, {
                            LeaderHomeTracker.log(Action.NnS, SubAction.S)
                            stateEvents.value = ViewState.NnSSTap
                        })
                        is LegoReportEntity -> item.toLegoReportModel {
                            stateEvents.value = ViewState.FeatureTapAlt
                        }
                        is BoardEntity -> item.toBoardModel {
                            stateEvents.value = ViewState.NnSHeaderTap
                        }
                        is TamEntity -> item.toTamModel {
                            stateEvents.value = ViewState.FeatureTapFifth
                        }
                        is FMEntity -> item.toFmModel({
                            stateEvents.value = ViewState.SalesTap
                        }, { category, brand ->
                            LeaderHomeTracker.log(Action.Sales, SubAction.Product)
                            stateEvents.value = ViewState.GoCategory(category, brand)
                        })
                        is WorkplaceEntity -> item.toWorkplaceModel {
                            stateEvents.value = ViewState.FeatureTapSeventh
                        }
                        is StaffEntity -> {
                            userCount = item.count
                            PreferenceStore.getInstance().putInt("DB_KEY_USER_COUNT_FOR_O1_TEST", userCount)
                            item.toStaffModel {
                                stateEvents.value = ViewState.FeatureTapFourth
                            }
                        }
                    }
                }.toMutableList())
            }

            is ApiResult.Error -> return
        }

        // The feature guide shows only for manager accounts that have not dismissed it. The newbie
        // guide ignores the role.
        val showFeatureGuide =
            Account.isManagerRole() && !PreferenceStore.getInstance()
                .getBoolean("DB_KEY_IS_LEADER_HOME_FEATURE_GUIDE", false)
        val showNewbieGuide =
            !PreferenceStore.getInstance().getBoolean("DB_KEY_IS_NEWBIE_GUIDE_CLOSE", false)

        // closeNewbie and closeFeatureGuide call back into this view model, which persists the
        // flag and reloads the list.
        val title = FeatureUiModel.Title(
            visibleFeatureGuide = showFeatureGuide,
            isNewbie = showNewbieGuide,
            freePeriod = freeRemainingPeriod,
            goToGuide = {
                stateEvents.value = ViewState.TitleClose
            },
            goToFeatureGuide = {
                LeaderHomeTracker.log(Action.Home_Banner, SubAction.Feature)
                stateEvents.value = ViewState.HomeBannerFeature
            },
            showPricePopup = {
                stateEvents.value = ViewState.EditFeature
            },
            closeNewbie = {
                closeNewbieGuide()
            },
            closeFeatureGuide = {
                closeFeatureGuide()
            }
        )

        // The header goes in only when the feature guide is visible, which keeps it at index 0 for
        // applyEditResults.
        if (title.visibleFeatureGuide) {
            featureUiModels.add(0, title)
        }

        // The Edit entry is always appended last. Its callback reads featureUiModelsLive at tap
        // time, so it passes the list as last published, including later edits.
        featureUiModels.add(FeatureUiModel.Edit(goToEdit = {
            stateEvents.value = ViewState.EditHome(featureUiModelsLive.value ?: listOf())
        }))
        // The list must be published before updateOrder, because updateOrder reads
        // featureUiModelsLive rather than this local list.
        setFeatureUiModels(featureUiModels)
        updateOrder()

        if (showLoading) {
            stateEvents.value = ViewState.Loading

            // The performance trace is recorded only on loads that show loading.
            FirebasePerformance.getInstance()
                .newTrace(LeaderHomeTraceName.value()).run {
                    putAttribute(
                        LeaderHomeTraceAttributeKey.value(),
                        LeaderHomeTraceAttributeValue.value()
                    )
                    stop()
                }
        }

        // One-time counting applies to manager accounts with a positive free period whose company
        // name does not start with "dummy" in any letter case. A userCount of 0 or 1 logs
        // LeaderModeCountTracker, and a count of 5 logs LeaderMode2CountTracker. Each is guarded
        // by its own preference flag, so each logs at most once while those preferences persist.
        if (Account.isManagerRole() && freePeriodForO1Test > 0) {
            val companyName = Account.getLoginUser().Company!!
            if (!companyName.startsWith("dummy", true)) {
                if (userCount <= 1) {
                    if (!PreferenceStore.getInstance()
                            .getBoolean("DB_KEY_IS_O1_TEST_COUNT_DONE", false)
                    ) {
                        LeaderModeCountTracker.log(Account.getLoginUser().Company)
                        PreferenceStore.getInstance()
                            .putBoolean("DB_KEY_IS_O1_TEST_COUNT_DONE", true)
                    }
                } else if (!PreferenceStore.getInstance()
                        .getBoolean("DB_KEY_IS_O2_TEST_COUNT_DONE", false)
                ) {
                    LeaderMode2CountTracker.log(Account.getLoginUser().Company)
                    PreferenceStore.getInstance()
                        .putBoolean("DB_KEY_IS_O2_TEST_COUNT_DONE", true)
                }
            }
        }
    }

    /**
     * Sends one key and status pair per feature, in current display order, leaving out Title and
     * Edit. The use case result is not read.
     */
    suspend fun updateOrder() {
        val featureModels = featureUiModelsLive.value?.filterNot {
            it is FeatureUiModel.Title || it is FeatureUiModel.Edit
        } ?: listOf()
        updateLeaderMainOrder.invoke(
            UpdateLeaderMainOrder.RequestValues(
                featureModels.map { model ->
                    UpdateLeaderMainOrder.RequestParam(
                        model.javaClass.simpleName.toFeatureKey(),
                        model.status
                    )
                }
            )
        )
    }

    /**
     * Rebuilds the list in the order of updateInfoList. For example, [Title, A, B, Edit] with
     * edits [B, A] becomes [Title, B, A, Edit]. Edits whose title matches no model are dropped,
     * and duplicate titles resolve to the first match. It does not call updateOrder itself.
     */
    fun applyEditResults(updateInfoList: List<EditModel>) {
        val mutableList = mutableListOf<FeatureUiModel>()
        // Keep the title header in front; features come from the edit results
        featureUiModelsLive.value?.firstOrNull()?.takeIf { it is FeatureUiModel.Title }?.let {
            mutableList.add(it)
        }
        updateInfoList.forEach { updateInfo ->
            featureUiModelsLive.value?.firstOrNull { it.title == updateInfo.title }?.let {
                // Mutates the existing model objects in place, so any holder of the previous list
                // sees the new isActive and status too.
                it.isActive = updateInfo.isActive
                it.status = updateInfo.status
                mutableList.add(it)
            }
        }

        // Re-appends whatever is last, which is the Edit entry for a list built by loadFeatures.
        featureUiModelsLive.value?.lastOrNull()?.let {
            mutableList.add(it)
        }

        setFeatureUiModels(mutableList)
    }

    /**
     * One-off screen events. EditHome carries the list snapshot taken at tap time, and GoCategory
     * carries the selected sales category and brand.
     */
    sealed class ViewState {
        data class EditHome(val items: List<FeatureUiModel>) : ViewState()
        object Loading : ViewState()
        object NnSHeader : ViewState()
        object EditFeature : ViewState()
        object LoadingStart : ViewState()
        object TitleClose : ViewState()
        object FeatureTapped : ViewState()
        object FeatureTapThird : ViewState()
        object FeatureTapFourth : ViewState()
        object FeatureTapFifth : ViewState()
        object FeatureTapSixth : ViewState()
        object FeatureTapSeventh : ViewState()
        object FeatureTapAlt : ViewState()
        object NnSHeaderHelp : ViewState()
        object NnSHeaderTap : ViewState()
        object SalesTap : ViewState()
        object NnSNTap : ViewState()
        object NnSSTap : ViewState()
        object HomeBannerFeature : ViewState()
        object TodayAttHelp : ViewState()
        object EmptyState : ViewState()
        data class GoCategory(val salesCategoryData: SalesCategoryData, val brandData: BrandData) :
            ViewState()
    }
}
