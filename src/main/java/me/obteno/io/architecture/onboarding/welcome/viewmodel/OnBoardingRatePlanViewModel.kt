/*
 * Builds three fixed rate-plan cards (lite, standard and pro) and publishes them through a
 * StateFlow for an onboarding screen. The cards behave like an accordion, where at most one card
 * is expanded at a time. changeExpanded rewrites the plan list held in state. updateRatePlan sends
 * the chosen plan type to UpdateTutorialRatePlan, sets isLoading around that call, and then emits
 * a one-shot ProcessDone event carrying the Boolean result. Property initializers run from top to
 * bottom, so the feature lists, then the card infos, then the state must keep their current order.
 */
package me.obteno.io.architecture.onboarding.welcome.viewmodel

import android.content.Context
import android.os.Bundle

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import app.resources2.ResourceIds
import app.resources2.StringIds

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import me.obteno.domain.usecase.onboarding.UpdateTutorialRatePlan
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely

import util.Analysis.Onboard.SubAction
import me.obteno.io.cps.R

@HiltViewModel
class OnBoardingRatePlanViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val updateTutorialRatePlan: UpdateTutorialRatePlan
) : KotlinBaseViewModel(context) {

    /**
     * These are each tier's own feature string ids; higher tiers reuse the lower lists instead of
     * repeating them.
     */
    private val liteFeatures = persistentListOf(
        R.string.rate_plan_lite_feature_1,
        R.string.rate_plan_lite_feature_2,
        R.string.rate_plan_lite_feature_3,
        R.string.rate_plan_lite_feature_4
    )
    private val standardFeatures = persistentListOf(
        R.string.rate_plan_standard_feature_1,
        R.string.rate_plan_standard_feature_2,
        R.string.rate_plan_standard_feature_3,
        R.string.rate_plan_standard_feature_4,
        R.string.rate_plan_standard_feature_5
    )
    private val proFeatures = persistentListOf(
        R.string.rate_plan_pro_feature_1,
        R.string.rate_plan_pro_feature_2,
        R.string.rate_plan_pro_feature_3,
        R.string.rate_plan_pro_feature_4
    )
    /**
     * Built once, below the feature lists. Moving these lines above the lists would make the
     * create functions read the lists before they are initialized.
     */
    private val liteInfo = createLiteInfo()
    private val standardInfo = createStandardInfo()
    private val proInfo = createProInfo()

    /**
     * createInitialState reads liteInfo, standardInfo and proInfo, so this line must stay below
     * them.
     */
    private val _uiState = MutableStateFlow(createInitialState())
    val uiState: StateFlow<OnBoardingRatePlanUiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and an event emitted while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<RatePlanEvent>()
    val events: SharedFlow<RatePlanEvent> = _events.asSharedFlow()

    /**
     * Xử lý khi người dùng nhấn vào một gói.
     * Cập nhật lại danh sách `plans` trong state.
     */
    fun changeExpanded(ratePlanInfo: RatePlanInfo) {
        launchSafely {
            // Cards are matched by their type string, so the tapped card toggles and every other
            // card is closed. For example, with standard open, tapping pro gives standard false
            // and pro true; tapping pro again leaves all three false.
            _uiState.update { currentState ->
                val updatedPlans = _uiState.value.plans.map { plan ->
                    if (plan.type == ratePlanInfo.type) {
                        // Đảo ngược trạng thái expanded cho gói được chọn
                        plan.copy(isExpanded = !plan.isExpanded)
                    } else {
                        // Đảm bảo các gói khác bị đóng lại
                        plan.copy(isExpanded = false)
                    }
                }
                // map returns a plain List, so the result is turned back into a persistent list to
                // fit the ImmutableList field.
                currentState.copy(plans = updatedPlans.toPersistentList())
            }
        }
    }

    /**
     * containFeatures holds one group per tier up to this one, so the lite card has one group,
     * standard has two and pro has three.
     */
    private fun createLiteInfo(isExpanded: Boolean = false)
        = RatePlanInfo(
            type = "LITE",
            iconRes = R.drawable.ic_rate_plan_lite,
            title = R.string.rate_plan_lite_title,
            isExpanded = isExpanded,
            containFeatures = persistentListOf(
                liteFeatures
            ),
            clickedSubAction = SubAction.LiteClick,
            selectedSubAction = SubAction.LiteSelect
        )

    private fun createStandardInfo(isExpanded: Boolean = false)
        = RatePlanInfo(
            type = "STANDARD",
            iconRes = R.drawable.ic_rate_plan_standard,
                title = R.string.rate_plan_standard_title,
            isExpanded = isExpanded,
            containFeatures = persistentListOf(
                liteFeatures, standardFeatures
            ),
            clickedSubAction = SubAction.StandardClick,
            selectedSubAction = SubAction.StandardSelect
        )

    private fun createProInfo(isExpanded: Boolean = false)
        = RatePlanInfo(
            type = "PRO",
            iconRes = R.drawable.ic_rate_plan_pro,
            title = R.string.rate_plan_pro_title,
            isExpanded = isExpanded,
            containFeatures = persistentListOf(
                liteFeatures, standardFeatures, proFeatures
            ),
            clickedSubAction = SubAction.ProClick,
            selectedSubAction = SubAction.ProSelect
        )

    private fun createInitialState() = OnBoardingRatePlanUiState(
        plans = persistentListOf(
            liteInfo,
            standardInfo,
            proInfo
        )
    )

    fun updateRatePlan(ratePlanInfo: RatePlanInfo) {
        launchSafely {
            // The loading flag brackets the suspending use-case call.
            _uiState.update { it.copy(isLoading = true) }
            val result =
                updateTutorialRatePlan.updateRatePlan(ratePlanInfo.type)
            _uiState.update { it.copy(isLoading = false) }
            // The event is emitted after isLoading is reset, so a collector reacting to it already
            // sees loading turned off.
            _events.emit(
                RatePlanEvent.ProcessDone(result)
            )
        }
    }

    override fun restoreState(bundle: Bundle?) {}

    // === ĐỊNH NGHĨA CÁC LOẠI EVENT ===
    sealed class RatePlanEvent {
        data class ProcessDone(val result: Boolean) : RatePlanEvent()
    }
}
