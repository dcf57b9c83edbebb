/*
 * Loads the user's plan and its per-feature flags through the GetPlanAndFeatures use case and
 * turns them into the list the plan screen shows. After a successful load, applyPlanAndFeatures
 * publishes a two-entry list to planList: a plan item, then an ordered map from group titles to
 * feature items. Click callbacks inside those items post one-shot ViewAction values to actions,
 * and the screen reacts to them. restoreState starts the load and the onboarding-complete update
 * on every restore, and the loading state goes out through the base class's mutableFirst.
 */
package me.obteno.io.architecture.plan

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.injection.UseCaseProvider
import app.resources2.StringIds
import app.result.ApiResult
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.feature.GetPlanAndFeatures
import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.onboarding.usecase.PutOnBoardingCompleteInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.data.G.PlanAndFeatures.FEATURES.*
import me.obteno.io.data.G.PlanAndFeatures.PLAN_TYPE
import me.obteno.io.shared.feature.Plan
import me.obteno.io.shared.feature.PlanAndFeatures
import me.obteno.io.util.FuncSet
import plan.ui.DialogAction
import plan.ui.FeatureItem
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class PlanAndFeaturesViewModel @Inject constructor(@ApplicationContext context: Context, private val getPlanAndFeatures: GetPlanAndFeatures) : KotlinBaseViewModel(context) {

    /**
     * Built from the application context instead of injected, and used only by
     * markOnboardingComplete.
     */
    private val onBoardingCompleteInfo = UseCaseProvider.createPutOnBoardingCompleteInfo(context)

    private val mutablePlanList = MutableLiveData<List<Any>>()

    val planList: LiveData<List<Any>> = mutablePlanList

    /**
     * Every click callback built below writes here, and actions exposes it read-only to the
     * screen.
     */
    private val actionState = SingleLiveEvent<ViewAction>()

    val actions: LiveData<ViewAction>
        get() = actionState

    /**
     * Each subclass is a navigation request raised from a click callback.
     */
    sealed class ViewAction {
        data object OpenDashBoardLinkDialog : ViewAction()
        data object OpenSelectRatePlan : ViewAction()
        data class OpenFeatureDetail(val feature: FEATURES, val isActive: Boolean, val plan: Plan?) : ViewAction()
        data class OpenDashboardGuide(val planType: PLAN_TYPE) : ViewAction()
    }

    var loaded = false


    /**
     * Stays false until the first successful load and is recomputed on every later one; only this
     * class can set it.
     */
    var attendanceEnabled = false
        private set
    var scheduleEnabled = false
        private set

    /**
     * The bundle is ignored, so every restore fetches plan data again.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        loadPlanAndFeatures()
        markOnboardingComplete()
    }

    fun markOnboardingComplete() {
        // The update runs only when this flag is set and sends the fixed key
        // "USE_FUNCTION_CONFIG"; any result goes to a callback that does nothing with it.
        if (FuncSet.getIsSettingsPageLanding()) {
            useCaseHandler.execute(
                onBoardingCompleteInfo,
                PutOnBoardingCompleteInfo.RequestValue("USE_FUNCTION_CONFIG"),
                OnboardingCompleteCallback()
            )
        }
    }

    /**
     * isActive is computed once from featureValue when the item is built, so the dialog shows the
     * flag from the last load. The callback passes on the feature it receives, not the captured
     * one.
     */
    private fun createFeatureItem(
        feature: FEATURES,
        featureValue: String?,
        plan: Plan?
    ) = FeatureItem.Feature(
        AppUtils.isStringOne(featureValue), feature, DialogAction.OpenFeature {
            actionState.value = ViewAction.OpenFeatureDetail(it, AppUtils.isStringOne(featureValue), plan)
        }
    )

    /**
     * Each build method returns one group; list order is the order of items inside that group's
     * section.
     */
    private fun buildSalesFeatures(planAndFeatures: PlanAndFeatures): List<FeatureItem.Feature> {

        return mutableListOf(
                createFeatureItem(SALES, planAndFeatures.quaveTraUse, planAndFeatures.plan),
                createFeatureItem(PRICE, planAndFeatures.fmPriceUse, planAndFeatures.plan),
                createFeatureItem(INVENTORY, planAndFeatures.fmInventoryUse, planAndFeatures.plan),
                createFeatureItem(DISPLAY_STATUS, planAndFeatures.fmDisplayUse, planAndFeatures.plan)
        )
    }

    private fun buildTargetFeatures(planAndFeatures: PlanAndFeatures): List<FeatureItem.Feature> {
        return mutableListOf(
                createFeatureItem(TARGET_MANAGEMENT, planAndFeatures.tamUse, planAndFeatures.plan)
        )
    }

    private fun buildAttendanceFeatures(planAndFeatures: PlanAndFeatures): List<FeatureItem.Feature> {
        return mutableListOf(
                createFeatureItem(ATTENDANCE, planAndFeatures.attUse, planAndFeatures.plan),
                createFeatureItem(SCHEDULE, planAndFeatures.schUse, planAndFeatures.plan),
                createFeatureItem(ATTENDANCE_CLOSE, planAndFeatures.attCloseUse, planAndFeatures.plan),
                createFeatureItem(JOURNEY_PLAN, planAndFeatures.jpUse, planAndFeatures.plan),
                createFeatureItem(LOCATION_CHECK, planAndFeatures.locationCheckUse, planAndFeatures.plan)
        )
    }

    private fun buildTodoFeatures(planAndFeatures: PlanAndFeatures): List<FeatureItem.Feature> {
        return mutableListOf(
                createFeatureItem(TO_DO, planAndFeatures.tdUse, planAndFeatures.plan),
                createFeatureItem(NOTICE_AND_SURVEY, planAndFeatures.c2eUse, planAndFeatures.plan),
                createFeatureItem(REPORT, planAndFeatures.lgrUse, planAndFeatures.plan),
                createFeatureItem(POSTING_BOARD, planAndFeatures.frUse, planAndFeatures.plan),
                createFeatureItem(CHATBOT, planAndFeatures.aiChatbotUse, planAndFeatures.plan),
                createFeatureItem(CHATTING, planAndFeatures.chatUse, planAndFeatures.plan)
        )
    }

    private fun buildEdocumentFeatures(planAndFeatures: PlanAndFeatures): List<FeatureItem.Feature> {
        return mutableListOf(
                createFeatureItem(EDOCUMENT, planAndFeatures.documentUse, planAndFeatures.plan)
        )
    }

    private fun buildExpenseFeatures(planAndFeatures: PlanAndFeatures): List<FeatureItem.Feature> {
        return mutableListOf(
                createFeatureItem(EXPENSE_APPROVE, planAndFeatures.exrUse, planAndFeatures.plan)
        )
    }

    private fun applyPlanAndFeatures(data: PlanAndFeatures) {
        val items = mutableListOf<Any>()

        // Null flags fall back to "0" before the check, so a missing attendance or schedule value
        // counts as disabled.
        attendanceEnabled = AppUtils.isStringOne(data.attUse ?: "0")
        scheduleEnabled = AppUtils.isStringOne(data.schUse ?: "0")

        // Three callbacks go into the plan item: a plan-type guide request, a dashboard-link
        // dialog request, and a third that logs an onboarding analytics event before asking for
        // the rate-plan screen.
        val planItem = FeatureItem.PlanItem(
            data.plan,
            DialogAction.OpenGarriNixDialog { plantype ->
                // No guide is opened for the enterprise plan
                if (plantype == PLAN_TYPE.ENTERPRISE) return@OpenGarriNixDialog
                actionState.value = ViewAction.OpenDashboardGuide(plantype)
            },
            DialogAction.OpenDashBoardLinkDialog {
                actionState.value = ViewAction.OpenDashBoardLinkDialog
            },
            DialogAction.OpenDashBoardLinkDialog {
                Analysis.OnboardTracker.log(Analysis.Onboard.Action.FeatureSet, Analysis.Onboard.SubAction.FeatureSelect)
                actionState.value = ViewAction.OpenSelectRatePlan
            }
        )
        items += planItem
        // linkedMapOf keeps insertion order, so the groups appear as attendance, e-document,
        // to-do, sales, target, expense. Moving a put call reorders the sections.
        val features = linkedMapOf<FeatureItem.FeatureTitle, List<FeatureItem.Feature>>().apply {
            put(FeatureItem.FeatureTitle(context.getString(R.string.attendanceFeatureGroup)), buildAttendanceFeatures(data))
            put(FeatureItem.FeatureTitle(context.getString(R.string.eDocumentFeatureGroup)), buildEdocumentFeatures(data))
            put(FeatureItem.FeatureTitle(context.getString(R.string.toDoFeatureGroup)), buildTodoFeatures(data))
            put(FeatureItem.FeatureTitle(context.getString(R.string.salesFeatureGroup)), buildSalesFeatures(data))
            put(FeatureItem.FeatureTitle(context.getString(R.string.targetFeatureGroup)), buildTargetFeatures(data))
            put(FeatureItem.FeatureTitle(context.getString(R.string.expenseFeatureGroup)), buildExpenseFeatures(data))
        }

        // A Map is not Iterable, so += adds the whole map as a single element. planList therefore
        // holds two entries: the PlanItem and this map.
        items += features
        // Setting value directly is possible because the call runs inside viewModelScope, which
        // uses the main dispatcher.
        mutablePlanList.value = items
    }

    fun loadPlanAndFeatures() {
        // The coroutine is tied to viewModelScope and is cancelled when the ViewModel is cleared,
        // so a reply that arrives late is dropped.
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.loading())
            // The use case is invoked as a suspend function with a default request; the when
            // covers only the Success and Error results.
            when (val result = getPlanAndFeatures(GetPlanAndFeatures.PlanAndFeaturesRequest())) {
                is ApiResult.Success -> {
                    mutableFirst.value = Event(NetworkState.success())
                    // The cast throws if the result data is not a PlanAndFeatures.
                    applyPlanAndFeatures(result.data as PlanAndFeatures)
                }

                is ApiResult.Error -> {
                    // Errors end the loading state the same way success does, and planList and the
                    // two flags keep their earlier values.
                    mutableFirst.value = Event(NetworkState.success())
                }

            }

        }
    }

    /**
     * Both outcomes of the onboarding update are ignored, so a failure there never reaches the
     * screen.
     */
    private class OnboardingCompleteCallback : UseCaseCallback<PutOnBoardingCompleteInfo.ResponseValue> {
        override fun onSuccess(response: PutOnBoardingCompleteInfo.ResponseValue?) {}

        override fun onError(message: String?) {

        }
    }
}
